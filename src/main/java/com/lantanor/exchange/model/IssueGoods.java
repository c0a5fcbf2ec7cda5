/*
 * Holds one goods item offered for selection, with a nested list of image beans. goodsNum,
 * isSelect and imgList can be changed after creation; the rest are read-only, and getEntity
 * returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

import java.util.List;

/**
 * 可申请付货券的一件商品
 */
public class IssueGoods extends Json {

    private int id;
    private String title;
    private String content;
    private int price;
    private int alreadyAmt;
    private int goodsNum;
    /**
     * isSelect is an int, not a boolean, so setIsSelect stores any value given; nothing here
     * limits it to 0 and 1.
     */
    private int isSelect;
    private List<ImgListBean> imgList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPrice() {
        return price;
    }

    public int getAlreadyAmt() {
        return alreadyAmt;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 商品的一张图片
     */
    public static class ImgListBean extends Json {

        /**
         * Separate from the other ImgListBean types in this package though shaped the same.
         */
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }
}
