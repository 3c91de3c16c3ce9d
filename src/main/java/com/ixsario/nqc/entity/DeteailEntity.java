/*
 * Public-field record; dMoney is a double, while dInsertTime is kept as a string.
 */
package com.ixsario.nqc.entity;

public class DeteailEntity {
    public int iType,iState;
    public String ID,sReason,sName,sNumber,
            sBankName,sOpenBankName,sImgSrc,sRemark,dInsertTime;
    public double dMoney;
}
