/*
 * Public-field record of string details, four int codes and two double totals, with no behaviour.
 */
package com.ixsario.nqc.entity;

public class TeamEntity {
    public String ID,sPhone,sName,sHeadImg,dInsertTime,sNickName,uInviterID,sInviterPhone,sInviterName,sGradeName;
    public int iType,iGrade,iActivity,iAppleyCancel;
    public double dGoodsPrice,dRevenues;
}
