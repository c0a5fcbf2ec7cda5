/*
 * Holds one reply as eleven fields with getters and no setters, and getEntity returns the instance
 * itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 评论的一条回复
 */
public class ReplyList extends Json {

    private int id;
    private int userId;
    private String userName;
    private String face;
    private int userTypeId;
    /**
     * replyName is a separate String next to userName; nothing here ties it to any id field, so it
     * carries only a name.
     */
    private String replyName;
    private String comment;
    private String createTime;
    /**
     * cId, dId and goodsId are ints that read 0 when the data omits them, so 0 cannot be told
     * apart from a missing value.
     */
    private int cId;
    private int dId;
    private int goodsId;

    public int getId() {
        return id;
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

    public int getUserTypeId() {
        return userTypeId;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCId() {
        return cId;
    }

    public int getDId() {
        return dId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
