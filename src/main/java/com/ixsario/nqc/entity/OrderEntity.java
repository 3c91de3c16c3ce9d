/*
 * Public-field record whose goodsEntities list starts empty; iAmount is a String, while the money
 * field is a double.
 */
package com.ixsario.nqc.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderEntity {
    public List<GoodsEntity> goodsEntities = new ArrayList<>();
    public String ID,sOrderNo,dBookTime,iAmount;
    public int iState;
    public double dMoeny;
    public boolean bComment;
}
