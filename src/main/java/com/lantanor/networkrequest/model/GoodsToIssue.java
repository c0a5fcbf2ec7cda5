package com.lantanor.networkrequest.model;

/**
 * 付货券签发申请中的一件商品
 */
public class GoodsToIssue {

    private int goodsId;
    private int goodsPrice;
    private int applyRoll;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getApplyRoll() {
        return applyRoll;
    }

    public void setApplyRoll(int applyRoll) {
        this.applyRoll = applyRoll;
    }
}
