/*
 * Public-field record with two strings, the int iGrade and the double dSelfFreeze.
 */
package com.ixsario.nqc.entity;

public class FreezingEntity {
    public String sName,ID;
    public int iGrade;
    public double dSelfFreeze;
}
