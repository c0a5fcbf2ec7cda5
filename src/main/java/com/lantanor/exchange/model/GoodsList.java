/*
 * Holds one goods item in a single shape that carries listing, detail and order fields together,
 * so a given instance may have only some of them filled and the rest at 0, null or false. The
 * counters and flags look, follow, isfollow, goodsLike, status and showDel have setters, as do the
 * image list, attribute list and seller bean; everything else is read-only. Three static nested
 * beans hold images, attribute pairs and the seller, and every type here returns itself from
 * getEntity.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

import java.util.List;

/**
 * 一件商品（列表、详情、订单共用）
 */
public class GoodsList extends Json {

    private int id;
    private int userId;
    private String userName;
    private String face;
    private String renZheng;
    private String title;
    private String content;
    private String createTime;
    private int price;
    /**
     * number, goodsNumber and kucunNumber are independent ints; no code here keeps them in any
     * relation to each other.
     */
    private int number;
    private int goodsNumber;
    private int kucunNumber;
    private int isGold;
    /**
     * Each of the setters for look, follow, isfollow and goodsLike changes only its own field, so
     * updating follow does not touch isfollow or the other way round.
     */
    private int look;
    private int follow;
    private int isfollow;
    private int goodsLike;
    private int goodReputation;
    private String lat;
    private String lng;
    /**
     * Both lists are stored by reference through their setters and are null, not empty, when never
     * set.
     */
    private List<ImgListBean> imgList;
    private List<DictionaryBean> dictionary;
    /**
     * Holds a single UserListBean, not a list, despite the field name.
     */
    private UserListBean userList;
    /**
     * Nothing in the class links orderId through expressNumber to the fields above; if the data
     * lacks them they stay 0 or null.
     */
    private int orderId;
    private String orderNum;
    /**
     * status is the only one of these fields with a setter, so it can be changed on an existing
     * item while the contact and express fields cannot.
     */
    private int status;
    private String contactName;
    private String contactPhone;
    private String contactAddress;
    private String expressCompany;
    private String expressNumber;
    /**
     * Defaults to false and changes only through setShowDel.
     */
    private boolean showDel;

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

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public int getKucunNumber() {
        return kucunNumber;
    }

    public int getIsGold() {
        return isGold;
    }

    public int getLook() {
        return look;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getGoodsLike() {
        return goodsLike;
    }

    public void setGoodsLike(int goodsLike) {
        this.goodsLike = goodsLike;
    }

    public int getGoodReputation() {
        return goodReputation;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<DictionaryBean> getDictionary() {
        return dictionary;
    }

    public void setDictionary(List<DictionaryBean> dictionary) {
        this.dictionary = dictionary;
    }

    public UserListBean getUserList() {
        return userList;
    }

    public void setUserList(UserListBean userList) {
        this.userList = userList;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 商品的一项属性
     */
    public static class DictionaryBean extends Json {

        /**
         * Each attribute is a pair of Strings with no setters; a dictionary list may hold several
         * entries with the same attrKey, since nothing here merges them.
         */
        private String attrKey;
        private String attrValue;

        public String getAttrKey() {
            return attrKey;
        }

        public String getAttrValue() {
            return attrValue;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }

    /**
     * 商品的一张图片
     */
    public static class ImgListBean extends Json {

        /**
         * Same shape as the ImgListBean in GetCoinNow and IssueGoods but a separate type, so their
         * lists are not interchangeable.
         */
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
     * 商品详情里的卖家
     */
    public static class UserListBean extends Json {

        /**
         * The seller's userId, userName and face are separate copies from the outer item's fields;
         * nothing keeps the two sets equal.
         */
        private int userId;
        private String userName;
        private String face;
        private int userTypeId;
        private int isGold;
        private int isFrozen;
        private String address;
        private String lat;
        private String lng;
        /**
         * allGoods, fensi and guanzhu are read-only and are not updated when the outer follow
         * setters run.
         */
        private int allGoods;
        private int fensi;
        private int guanzhu;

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

        public int getIsGold() {
            return isGold;
        }

        public int getIsFrozen() {
            return isFrozen;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getAllGoods() {
            return allGoods;
        }

        public int getFensi() {
            return fensi;
        }

        public int getGuanzhu() {
            return guanzhu;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }
}
