/*
 * Same fields as BannerEntity, declared as a separate public-field type.
 */
package com.ixsario.nqc.entity;

public class GuideEntity {
    public String sTitle,sPicture,sLink;
    public int iType,iLinkType;
}
