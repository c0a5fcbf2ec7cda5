/*
 * Holds twelve values for one list entry as plain fields with getter and setter pairs that neither
 * validate nor copy. It extends Json, and getEntity returns the instance itself. Its fields are
 * those of GetCoinList with city in place of code.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

public class LotteryLocalList extends Json  {

    private int id;
    private String face;
    /**
     * luckTime is kept as text; parsing it into a time is left to callers.
     */
    private String luckTime;
    private String title;
    private String renZheng;
    private int userId;
    /**
     * renci and buyNum are separate ints; nothing here keeps one consistent with the other, and
     * both read 0 until set.
     */
    private int renci;
    private int buyNum;
    private String actCode;
    private String userName;
    private String luckNum;
    /**
     * city is a String that stays null until setCity is called.
     */
    private String city;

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

    public int getRenci() {
        return renci;
    }

    public void setRenci(int renci) {
        this.renci = renci;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    /**
     * Returns this rather than a new object.
     */
    @Override
    public Object getEntity() {
        return this;
    }

}
