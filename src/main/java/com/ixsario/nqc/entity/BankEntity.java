/*
 * Public-field record; isSelect starts false and every other field holds its Java default.
 */
package com.ixsario.nqc.entity;

public class BankEntity {
    public int iType;
    public String ID,sBankName,sNumber,sName,sOpenBankName;
    public boolean isSelect;
}
