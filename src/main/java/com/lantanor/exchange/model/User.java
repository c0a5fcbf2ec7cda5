/*
 * Holds the signed-in user's profile in eighteen fields. userId, phone, address, userTypeId,
 * isGold, isFrozen, lat and lng are read-only. userName, face, sex, city, payPassword, wxid and
 * weiboid have both getter and setter. isPass, recommend and renZheng have setters but no getters
 * in this class, so their values can be written but not read back through it. getEntity returns
 * the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 登录用户（也以Gson存入sp_user_info）
 */
public class User extends Json {

    /**
     * userId has no setter, so an existing instance keeps its id for its whole life.
     */
    private int userId;
    private String userName;
    private String face;
    private int sex;
    private String city;
    private String phone;
    private String address;
    private int userTypeId;
    private int isGold;
    private int isFrozen;
    private int isPass;
    private String recommend;
    private String renZheng;
    /**
     * payPassword is an int with a setter; the class applies no check to the value stored.
     */
    private int payPassword;
    /**
     * wxid and weiboid are Strings that can be set to null; nothing here validates them.
     */
    private String wxid;
    private String weiboid;
    private String lat;
    private String lng;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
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

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRenZheng(String renZheng) {
        this.renZheng = renZheng;
    }

    public int getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(int payPassword) {
        this.payPassword = payPassword;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWeiboid() {
        return weiboid;
    }

    public void setWeiboid(String weiboid) {
        this.weiboid = weiboid;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
