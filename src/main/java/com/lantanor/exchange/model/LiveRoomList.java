/*
 * Holds thirty-one values for one entry of a room list as plain fields with getter and setter
 * pairs that store what they are given. It extends Json, and getEntity returns the instance
 * itself. Location, media and text values are kept as Strings, while counters, states and flags
 * are ints that read 0 until set. One getter, getWord, is declared with a wider type than its
 * field.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

public class LiveRoomList extends Json {

    private String liveFace;
    private String createTime;
    /**
     * face and liveFace are separate fields; setting one does not change the other.
     */
    private String face;
    private String phone;
    private int goldbean;
    /**
     * state and liveState are two independent ints, and this class keeps no link between them.
     */
    private int state;
    private int isPassword;
    private int today;
    private int pop;
    /**
     * lng and lat are Strings, so any numeric use needs parsing by the caller, and a null or
     * non-numeric value will fail there, not here.
     */
    private String lng;
    private int type;
    /**
     * isfriend, isfollow and follow are distinct ints; isfriend and isfollow use a lower-case f,
     * unlike FansList.isFollow, and their getters follow that spelling as getIsfriend and
     * getIsfollow.
     */
    private int isfriend;
    private String city;
    /**
     * id, userId and liveUserId are three separate ints; the class keeps no rule tying them
     * together.
     */
    private int id;
    private String renZheng;
    private int userId;
    /**
     * videoimg and videourl are stored as given, with no URL check.
     */
    private String videoimg;
    private String userName;
    private String lat;
    private int follow;
    private int look;
    private String liveName;
    private String accid;
    private int liveState;
    private int liveUserId;
    private String content;
    private String videourl;
    /**
     * color is an int; this class does not constrain its range or format.
     */
    private int color;
    private int isfollow;
    private String word;
    private String liveTitle;

    public String getLiveFace() {
        return liveFace;
    }

    public void setLiveFace(String liveFace) {
        this.liveFace = liveFace;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGoldbean() {
        return goldbean;
    }

    public void setGoldbean(int goldbean) {
        this.goldbean = goldbean;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public void setIsPassword(int isPassword) {
        this.isPassword = isPassword;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getPop() {
        return pop;
    }

    public void setPop(int pop) {
        this.pop = pop;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getVideoimg() {
        return videoimg;
    }

    public void setVideoimg(String videoimg) {
        this.videoimg = videoimg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getLook() {
        return look;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public int getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(int liveUserId) {
        this.liveUserId = liveUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * Returns the String field under the declared type Object, so callers need a cast to String
     * before using String methods, while setWord still accepts only a String.
     */
    public Object getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * Returns this, not a copy; edits through the result change this object.
     */
    @Override
    public Object getEntity() {

        return this;
    }
}
