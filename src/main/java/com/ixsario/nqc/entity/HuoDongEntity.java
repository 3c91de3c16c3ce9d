/*
 * Public-field record; it holds both a String sMinLevel and an int iMinLevel.
 */
package com.ixsario.nqc.entity;

public class HuoDongEntity {
    public String ID,sName,sMinLevel,sImg,sBannerImg,sContent;
    public int iCount,iPerson,iArea,iMinLevel;
}
