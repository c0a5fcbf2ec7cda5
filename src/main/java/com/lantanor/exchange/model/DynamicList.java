/*
 * Holds one dynamic post with its author, text, city and coordinates, images or video cover and
 * URL, comment previews, counters and live-stream details. Most fields have only getters. type,
 * imgList, follow, look, count, isfollow, isfriend, islast and showDel also have setters, so those
 * can be changed on a loaded item. The nested classes describe list elements, and each class here
 * answers getEntity with itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

import java.util.List;

/**
 * 一条动态：文字、图片或视频，附带发布者、点赞和评论信息
 */
public class DynamicList extends Json {

    private int id;
    private int userId;
    private String userName;
    private String face;
    private String renZheng;
    private String city;
    private String content;
    private String createTime;
    private int type;
    private String videoimg;
    private String videourl;
    /**
     * Each element holds one image URL; the list can be replaced whole through setImgList.
     */
    private List<ImgList> imgList;
    /**
     * Elements use the nested CommentListBean, which carries renZheng but, unlike CommentList, has
     * no replies, dId or goodsId.
     */
    private List<CommentListBean> commentList;
    private int isMore;
    private double lat;
    private double lng;
    private int follow;
    private int look;
    private int pop;
    private int count;
    private int color;
    private String word;
    private int goldbean;
    private int isfollow;
    private int isfriend;
    private int islast;
    /**
     * showDel is the only boolean field; the other scalar fields are int, double or String.
     */
    private boolean showDel;
    /**
     * These live fields are held apart from the author fields userId, userName and face, and have
     * getters only.
     */
    private int liveUserId;
    private String liveAccid;
    private String liveFace;
    private String liveName;
    private String liveTitle;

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

    public String getRenZheng() {
        return renZheng;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoimg() {
        return videoimg;
    }

    public String getVideourl() {
        return videourl;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getImgList.
     */
    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getIsMore() {
        return isMore;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * This and the other counter and flag setters store the value as given, with no range check.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getLook() {
        return look;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public int getPop() {
        return pop;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getColor() {
        return color;
    }

    public String getWord() {
        return word;
    }

    public int getGoldbean() {
        return goldbean;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public int getIslast() {
        return islast;
    }

    public void setIslast(int islast) {
        this.islast = islast;
    }

    /**
     * Uses the is prefix because the field is boolean.
     */
    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public int getLiveUserId() {
        return liveUserId;
    }

    public String getLiveAccid() {
        return liveAccid;
    }

    public String getLiveFace() {
        return liveFace;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 动态下的一条评论
     */
    public static class CommentListBean extends Json {

        /**
         * The same author fields as the post itself (userId, userName, face, renZheng), plus the
         * comment text and time, all read-only.
         */
        private int id;
        private int userId;
        private String userName;
        private String face;
        private String renZheng;
        private String comment;
        private String createTime;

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

        public String getRenZheng() {
            return renZheng;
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

    /**
     * 动态的一张图片
     */
    public static class ImgList extends Json {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }

    /**
     * 动态的一段视频
     */
    public static class VideoList extends Json {

        /**
         * VideoList declares no fields of its own; getEntity returns the instance itself.
         */
        @Override
        public Object getEntity() {
            return this;
        }
    }
}
