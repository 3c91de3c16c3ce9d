/*
 * Public-field record that implements Serializable, so instances can go through Java object
 * serialization; no serialVersionUID is declared, so the default computed one applies.
 */
package com.ixsario.nqc.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable{
    public String ID, sName, sTel, sAddress;
    public String sProvinces, sCity, sCounty;
    public boolean bDefault;
    /**
     * Kept as strings, not numbers, despite the d prefix.
     */
    public String dLat, dLong;

    public AddressEntity() {

    }

    /**
     * Fills only the four location fields; ID, sName, sTel, dLat and dLong stay null and bDefault
     * stays false.
     */
    public AddressEntity(String sAddress, String sProvinces, String sCity, String sCounty) {
        this.sAddress = sAddress;
        this.sProvinces = sProvinces;
        this.sCity = sCity;
        this.sCounty = sCounty;
    }
}
