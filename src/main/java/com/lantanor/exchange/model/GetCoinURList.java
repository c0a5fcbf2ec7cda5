/*
 * Holds one user-posted round in nine getter-only fields with no setters, so unset values read 0
 * or null. getEntity returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 用户发布的一期夺宝
 */
public class GetCoinURList extends Json {

    private int id;
    private int userId;
    private String userName;
    private String face;
    private String title;
    /**
     * The picture is read through getCover here, whereas GetCoinRunningList exposes getImg; the
     * two classes share no interface for it.
     */
    private String cover;
    private int price;
    private int maxNum;
    private int hasNum;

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

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getPrice() {
        return price;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getHasNum() {
        return hasNum;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
