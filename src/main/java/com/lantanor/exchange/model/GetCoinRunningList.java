/*
 * Holds one in-progress round's summary in seven fields read through getters. No setter exists, so
 * nothing in this class changes them and unset ones read 0 or null. getEntity returns the instance
 * itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 进行中的一期夺宝
 */
public class GetCoinRunningList extends Json {

    private int id;
    private String title;
    private String img;
    private int type;
    private int price;
    private int maxNum;
    private int hasNum;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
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
