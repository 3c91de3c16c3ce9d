/*
 * Public-field record of four strings, two doubles and an int type.
 */
package com.ixsario.nqc.entity;

public class DetailDialogEntity {
    public String sStr1,sStr2,sStr3,dInsertTime;
    public double dMoney1,dMoney2;
    public int iType;
}
