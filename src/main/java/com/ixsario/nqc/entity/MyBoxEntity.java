/*
 * Public-field record where dUnitPrice is a String, not a double.
 */
package com.ixsario.nqc.entity;

public class MyBoxEntity {
    public String ID,uMemberId,
            uSourceID,dUnitPrice,sRemark,dInsertTime;
    public int iAmount;
    public int iType;
}
