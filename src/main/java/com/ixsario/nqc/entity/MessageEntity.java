/*
 * Public-field record; bIsRead is false on a new instance, as Java defaults give.
 */
package com.ixsario.nqc.entity;

public class MessageEntity {
    public String ID,sTitle,sContent,dCreateTime;
    public boolean bIsRead;
}
