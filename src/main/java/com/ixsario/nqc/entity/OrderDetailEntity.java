/*
 * Public-field record; dGoodsPrice, dPrice and dExpress are separate doubles, and nothing here
 * keeps them consistent with each other.
 */
package com.ixsario.nqc.entity;

public class OrderDetailEntity {
    public String ID,sOrderNo,dBookTime,dPayTime,dSendTime,dCompleteTime,dCancelTime,sRemark;
    public String sConsignee,sTel,sAddress;
    public int iState,iDispatchingType,iExpressPayType;
    public double dGoodsPrice,dPrice,dExpress;
}
