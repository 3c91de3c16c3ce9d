/*
 * Public-field record; every ID field, including iUserID, is a String, and iState is an int.
 */
package com.ixsario.nqc.entity;

public class OpinionEntity {
    public String ID,iUserID,uMemberID, sPhone,dInsertTime,sImg,sNickName,sContext,dAcceptTime,sReply,dReplyTime;
    public int iState;
}
