/*
 * Holds one participant record in six private fields read through getters. No constructor or
 * setter writes them here, so ints read 0 and Strings null unless filled from outside. getEntity
 * returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 夺宝的一个参与记录
 */
public class GetCoinJoiner extends Json {

    private int userId;
    private String userName;
    private String face;
    private String renZheng;
    private int buyNum;
    private String payTime;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public String getRenZheng() {
        return renZheng;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getPayTime() {
        return payTime;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
