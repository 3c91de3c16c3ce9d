/*
 * Public-field record; GoodsEntity keeps a list of these, and OrderDetailGoodsEntity holds one.
 */
package com.ixsario.nqc.entity;

public class CommentEntity {
    public String ID, sHeadImg, sNickName, sContext,
            sImg, dInsertTime, dReplayTime, sReplayContext;
    public boolean bReplay;
    public int iScore;
}
