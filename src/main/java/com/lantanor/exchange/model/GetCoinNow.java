/*
 * Holds the detail of one round as a flat set of fields plus a list of nested image beans. Apart
 * from setImgList, nothing in the class writes a field, so values stay at Java defaults (0 or
 * null) unless filled from outside. getEntity, here and in the nested bean, returns the same
 * instance rather than a copy.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

import java.util.List;

/**
 * 一期夺宝的详情
 */
public class GetCoinNow extends Json {

    private int id;
    private int userId;
    private String userName;
    private String face;
    private String renzheng;
    private String title;
    private String content;
    private String createTime;
    private String beginTime;
    private String img;
    private String videoImg;
    private String videoUrl;
    /**
     * setImgList stores the caller's list reference, so later changes to that list show through
     * this object, and null is accepted as is.
     */
    private List<ImgListBean> imgList;
    private int type;
    private int price;
    private int totalNum;
    private int hasNum;
    private int maxNum;
    /**
     * actCode, luckNum, expect and sscCode are kept as Strings, so any numeric use of them needs
     * parsing by the caller.
     */
    private String actCode;
    private String luckNum;
    private String expect;
    private String sscCode;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getRenzheng() {
        return renzheng;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getImg() {
        return img;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getHasNum() {
        return hasNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public String getActCode() {
        return actCode;
    }

    public String getLuckNum() {
        return luckNum;
    }

    public String getExpect() {
        return expect;
    }

    public String getSscCode() {
        return sscCode;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 用户发布的夺宝的一张图片
     */
    public static class ImgListBean extends Json {

        /**
         * A distinct type from the same-shaped ImgListBean classes in GoodsList and IssueGoods, so
         * a List of one cannot be assigned to a List of another.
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
