/*
 * Public-field record with both iType and type ints, which are independent fields with nothing
 * linking them.
 */
package com.ixsario.nqc.entity;

public class RecommendEntity {
    public String ID,IDX,sUserName,sGrade,sClassName,sType,
            dAddTime,dInsertTime,sActionName,dActionTime;
    public double dPrice,dMoney,dBrokerage,dGoodsPrice,dMaterialCost;
    public int iType,iGrade;
    public int type;
}
