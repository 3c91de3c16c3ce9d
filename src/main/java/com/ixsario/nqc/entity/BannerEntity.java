/*
 * Public-field record of three strings and two ints, with the same fields as GuideEntity.
 */
package com.ixsario.nqc.entity;

public class BannerEntity {
    public String sTitle,sPicture,sLink;
    public int iType,iLinkType;
}
