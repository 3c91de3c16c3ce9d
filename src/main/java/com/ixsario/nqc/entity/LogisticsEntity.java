/*
 * Public-field record of eight strings, four prefixed and four lowercase: time, ftime, context and
 * location.
 */
package com.ixsario.nqc.entity;

public class LogisticsEntity {
    public String sLogisticsName,sCompanyPhone,sExpressNO,dSendTime;
    public String time;
    public String ftime;
    public String context;
    public String location;
}
