/*
 * Holds one comment with its author, text, time, the dId and goodsId it is attached to, and its
 * replies, exposed only through getters.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

import java.util.List;

/**
 * 一条评论（动态或商品），replyList为它的回复
 */
public class CommentList extends Json {

    private int id;
    private int userId;
    private String userName;
    private String face;
    private int userTypeId;
    private String comment;
    private String createTime;
    private int dId;
    private int goodsId;
    private List<ReplyList> replyList;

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

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDId() {
        return dId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Returns the held list itself, so changes made through it affect this comment.
     */
    public List<ReplyList> getReplyList() {
        return replyList;
    }

    @Override
    public Object getEntity() {
        // Returns this comment itself as its entity.
        return this;
    }
}
