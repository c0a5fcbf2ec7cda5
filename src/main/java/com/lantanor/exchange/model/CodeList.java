/*
 * Holds one record of eight fields, each read and written through a plain getter and setter pair
 * with no validation or conversion; getEntity returns the instance itself, so the object serves as
 * its own entity for the Json base type.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

public class CodeList extends Json {

    /**
     * Flag-like values such as isLucky and hasUse are plain ints, so any integer is accepted and
     * an unset field reads as 0.
     */
    private int isLucky;
    private String createOrderTime;
    private int id;
    private int userId;
    private String code;
    private int yid;
    private int orderId;
    private int hasUse;

    public int getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(int isLucky) {
        this.isLucky = isLucky;
    }

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public void setCreateOrderTime(String createOrderTime) {
        this.createOrderTime = createOrderTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getYid() {
        return yid;
    }

    public void setYid(int yid) {
        this.yid = yid;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getHasUse() {
        return hasUse;
    }

    public void setHasUse(int hasUse) {
        this.hasUse = hasUse;
    }

    /**
     * Returns this rather than a copy, so changes made through the returned reference show up on
     * this object.
     */
    @Override
    public Object getEntity() {
        return this;
    }
}
