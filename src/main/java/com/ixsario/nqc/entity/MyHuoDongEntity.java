/*
 * Public-field record; dRevenues and dGuidance are doubles, while dBeginTime and dEndTime are
 * strings.
 */
package com.ixsario.nqc.entity;

public class MyHuoDongEntity {
    public String ID,sUserName,sName,dBeginTime,dEndTime,sAddress,sRemark;
    public int iCount,iState;
    public double dRevenues,dGuidance;
}
