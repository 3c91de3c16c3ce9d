/*
 * Public-field record of three strings: ID, sImg and dInsertTime.
 */
package com.ixsario.nqc.entity;

public class QRCodeBackEntity {
    public String ID,sImg,dInsertTime;
}
