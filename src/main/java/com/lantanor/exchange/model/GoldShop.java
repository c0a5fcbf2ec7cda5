/*
 * Holds one merchant with location data and a list of that merchant's goods. distance and
 * goodsList can be replaced through setters; the other fields are read-only, and in the nested
 * GoodsListBean only imgurl can be changed. getEntity on both types returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

import java.util.List;

/**
 * 金牌商家及其最新商品
 */
public class GoldShop extends Json {

    private int userId;
    private String userName;
    private String face;
    private int userTypeId;
    private int isGold;
    private int isFrozen;
    /**
     * lat and lng are Strings while distance is a double, so computing a distance from the
     * coordinates needs parsing them first; setDistance overwrites whatever value was there.
     */
    private String lat;
    private String lng;
    private double distance;
    /**
     * setGoodsList keeps the caller's list reference rather than copying it, and a null list is
     * stored as is.
     */
    private List<GoodsListBean> goodsList;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public int getIsGold() {
        return isGold;
    }

    public int getIsFrozen() {
        return isFrozen;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 商家的一件最新商品
     */
    public static class GoodsListBean extends Json {

        private int id;
        private String imgurl;
        private int price;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getPrice() {
            return price;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }
}
