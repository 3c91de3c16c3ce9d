/*
 * Public-field record of four strings and the double dChange.
 */
package com.ixsario.nqc.entity;

public class StudentDetailedEntity {
    public String ID,sContext,dInsertTime,sType;
    public double dChange;
}
