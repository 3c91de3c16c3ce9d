/*
 * Public-field record; a new instance starts with isSelect false and isManager true, and every
 * other field holds its Java default.
 */
package com.ixsario.nqc.entity;

public class CartGoodsEntity {
    public String ID,sPicture,uGoodsId,
            uStandardsID,sGoodsName,sStandardsName;
    public int iAmount,iState,iCanSale,iType;
    public double dPrice,dUnitPrice;
    public boolean isSelect=false;
    public boolean isManager=true;
    public boolean bSpecifyBuy;
}
