/*
 * Public-field record where iCount is a String despite its i prefix.
 */
package com.ixsario.nqc.entity;

public class TutorEntity {
    public String ID,sGradeName,sName,sPhone,iCount,sHeadImg,dInsertTime;
    public boolean bFreeze;
    public int iGrade,iState;
}
