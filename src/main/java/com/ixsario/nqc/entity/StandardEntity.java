/*
 * Public-field record; GoodsEntity keeps a list of these in standardEntities.
 */
package com.ixsario.nqc.entity;

public class StandardEntity {
    public String ID,sStandardsName;
    public double dPrice, dRebatePrice;
    public int iTotalStockAmount;
}
