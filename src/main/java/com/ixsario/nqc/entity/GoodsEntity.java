/*
 * Public-field product record that also carries image strings, CommentEntity items and
 * StandardEntity options as lists, each created empty so items can be added without a null check.
 */
package com.ixsario.nqc.entity;

import java.util.ArrayList;
import java.util.List;

public class GoodsEntity {
    public List<String> imgUrl = new ArrayList<>();
    public List<CommentEntity> commentEntities = new ArrayList<>();
    public List<StandardEntity> standardEntities = new ArrayList<>();
    public String ID, sPicture, sGoodsName, sStandardsName, sDetails, sStandardsId, sName;
    public String uGoodsID;
    public double dPrice;
    public double dOriginalPrice; //原价
    public double dUnitPrice; //单价
    public int iAmount, iSale, iCount, iType, iBuyAuth;

    /**
     * buyNum, goodsType and the boolean flags below start at 0 or false on a new instance.
     */
    public int buyNum;
    public boolean bState;
    public boolean bFavorite;
    public boolean isSepcialGoods; //是否是特殊商品
    public int goodsType;

    public boolean bRebate; //是否返利
    public boolean bSpecifyBuy; //是否指定购买
    /**
     * A String despite the b prefix, so arithmetic on it needs parsing first.
     */
    public String bRebateProportion; //返利价
    public int totalAmount; //购买总数
    public boolean bBuy;
    public boolean bGoBuy;
    /**
     * A String kept alongside the int iBuyAuth; the two are separate fields and nothing here keeps
     * them in step.
     */
    public String sBuyAuth; //指定可购买的最低等级
}
