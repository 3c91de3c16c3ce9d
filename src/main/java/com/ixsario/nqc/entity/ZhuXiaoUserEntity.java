/*
 * Public-field record; dCancelTime and dInsertTime are strings, while iGrade and iLev are ints.
 */
package com.ixsario.nqc.entity;

public class ZhuXiaoUserEntity {
    public String ID,dCancelTime,sHeadImg,sNickName;
    public int iGrade,iLev;
    public String dInsertTime;
}
