/*
 * Holds one notification in fourteen fields. Only isRead has a setter, so it is the one value that
 * can be changed on an existing instance; every other field is read-only. getEntity returns the
 * instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 一条通知
 */
public class Notify extends Json {

    private int id;
    private int type;
    private int mold;
    private int state;
    /**
     * isRead is an int, so setIsRead stores any value; nothing here restricts it to 0 or 1.
     */
    private int isRead;
    private int userId;
    private String userName;
    private String face;
    private int meId;
    /**
     * meId, cId and iId are plain int ids with no setters and read 0 when the data omits them.
     */
    private int cId;
    private int iId;
    private String content;
    private String comment;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getMold() {
        return mold;
    }

    public int getState() {
        return state;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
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

    public int getMeId() {
        return meId;
    }

    public int getCId() {
        return cId;
    }

    public int getIId() {
        return iId;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
