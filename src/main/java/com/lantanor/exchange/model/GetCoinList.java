/*
 * Holds twelve values for one list entry as plain fields with unchecked getter and setter pairs.
 * It extends Json, and getEntity returns the instance itself. Its fields match LotteryLocalList
 * except that it has code and lacks city, so moving data between the two needs those members
 * mapped by hand.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

public class GetCoinList extends Json  {

    private int id;
    private String face;
    /**
     * luckTime stays a String, so no date parsing or format check happens in this class.
     */
    private String luckTime;
    private String title;
    private int renci;
    private String code;
    private String renZheng;
    private int userId;
    private int buyNum;
    private String actCode;
    private String userName;
    /**
     * luckNum is held as a String, so leading zeros or non-digit text pass through unchanged.
     */
    private String luckNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getLuckTime() {
        return luckTime;
    }

    public void setLuckTime(String luckTime) {
        this.luckTime = luckTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRenci() {
        return renci;
    }

    public void setRenci(int renci) {
        this.renci = renci;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRenZheng() {
        return renZheng;
    }

    public void setRenZheng(String renZheng) {
        this.renZheng = renZheng;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(String luckNum) {
        this.luckNum = luckNum;
    }


    /**
     * Returns this, so the entity and the holder are one object.
     */
    @Override
    public Object getEntity() {
        return this;
    }

}
