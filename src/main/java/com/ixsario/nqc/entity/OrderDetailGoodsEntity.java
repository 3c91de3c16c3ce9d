/*
 * Public-field record; entity holds a CommentEntity and stays null until assigned.
 */
package com.ixsario.nqc.entity;

public class OrderDetailGoodsEntity {
    public String ID,sPicture,sGoodsName,sStandardsName;
    public int iState,iAmount;
    public double dUnitPrice;
    public boolean bComment;
    public CommentEntity entity;
}
