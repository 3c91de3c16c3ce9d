/*
 * Public-field record sharing several field names with CartGoodsEntity, without amount or
 * unit-price fields.
 */
package com.ixsario.nqc.entity;

public class CollectionGoodsEntity {
    public String ID, sPicture, sGoodsName,
            sStandardsName, uGoodsId, uStandardsID;
    public int iType, iState;
    public double dPrice;
    public boolean isSelect;
}
