/*
 * Carries thirteen values describing one person in a list, stored as plain fields with getter and
 * setter pairs that copy nothing and check nothing. It extends Json and returns itself from
 * getEntity, so the same object is both the data holder and the entity the base type works with.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

public class FansList extends Json {

    private int place;
    private String face;
    /**
     * sex is an int here, while MyInfo keeps sex as a String, so code moving values between the
     * two must convert.
     */
    private int sex;
    private int totalGold;
    private String userName;
    private int fuserId;
    /**
     * isFollow, followCount and beFollowCount are plain ints; an unset one reads as 0, which
     * callers cannot tell apart from a real zero.
     */
    private int isFollow;
    private String renZheng;
    private int followCount;
    /**
     * taccid and faccid are separate String fields, and each stays null until its setter is
     * called.
     */
    private String taccid;
    private String faccid;
    private int beFollowCount;
    private String city;

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getFuserId() {
        return fuserId;
    }

    public void setFuserId(int fuserId) {
        this.fuserId = fuserId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getRenZheng() {
        return renZheng;
    }

    public void setRenZheng(String renZheng) {
        this.renZheng = renZheng;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getTaccid() {
        return taccid;
    }

    public void setTaccid(String taccid) {
        this.taccid = taccid;
    }

    public String getFaccid() {
        return faccid;
    }

    public void setFaccid(String faccid) {
        this.faccid = faccid;
    }

    public int getBeFollowCount() {
        return beFollowCount;
    }

    public void setBeFollowCount(int beFollowCount) {
        this.beFollowCount = beFollowCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the same instance, not a copy.
     */
    @Override
    public Object getEntity() {
        return this;
    }
}
