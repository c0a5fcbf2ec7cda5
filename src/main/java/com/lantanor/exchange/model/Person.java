/*
 * Holds one user entry for a list. distance and the identity fields are read-only, while isFriend,
 * commenttext, showfollow and showoutblack have setters so an item can be changed in place.
 * getEntity returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 用户列表中的一个用户
 */
public class Person extends Json {

    private int userId;
    private String userName;
    private String face;
    private int sex;
    private String city;
    private String renZheng;
    /**
     * distance is a double without a setter here, unlike GoldShop where it can be overwritten.
     */
    private double distance;
    /**
     * isCommon is a String, unlike the int isFriend, so checks on it are string comparisons.
     */
    private String isCommon;
    private int isFriend;
    private String commenttext;
    /**
     * Both booleans default to false until their setters run.
     */
    private boolean showfollow;
    private boolean showoutblack;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getRenZheng() {
        return renZheng;
    }

    public double getDistance() {
        return distance;
    }

    public String getIsCommon() {
        return isCommon;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getCommenttext() {
        return commenttext;
    }

    public void setCommenttext(String commenttext) {
        this.commenttext = commenttext;
    }

    public boolean isShowfollow() {
        return showfollow;
    }

    public void setShowfollow(boolean showfollow) {
        this.showfollow = showfollow;
    }

    public boolean isShowoutblack() {
        return showoutblack;
    }

    public void setShowoutblack(boolean showoutblack) {
        this.showoutblack = showoutblack;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
