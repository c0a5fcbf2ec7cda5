/*
 * The outer type has no fields and only returns itself from getEntity. The data sits in the static
 * nested UserBean, which can be created and parsed without an outer instance.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 已开奖的一期夺宝；代码只用到它的中奖用户UserBean
 */
public class GetCoinOld extends Json {

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 中奖用户
     */
    public static class UserBean extends Json {

        /**
         * Five read-only fields named as in GetCoinJoiner but without payTime; the two are
         * unrelated types with no shared base beyond Json.
         */
        private int userId;
        private String userName;
        private String face;
        private String renZheng;
        private int buyNum;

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

        public int getBuyNum() {
            return buyNum;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }
}
