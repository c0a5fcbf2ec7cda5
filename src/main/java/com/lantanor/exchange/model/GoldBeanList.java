/*
 * Holds one bill entry together with a nested category bean. Only the nested object can be
 * replaced after creation, through setGoldbean; every other field, here and inside GoldbeanBean,
 * is read-only. getEntity on both types returns the same instance.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 元宝/积分账单的一条记录
 */
public class GoldBeanList extends Json {

    private int goldId;
    private int score;
    private String log;
    private String createTime;
    /**
     * Null when unset or after setGoldbean(null), so callers of getGoldbean should check it before
     * reading title, isGold or sign.
     */
    private GoldbeanBean goldbean;

    public int getGoldId() {
        return goldId;
    }

    public int getScore() {
        return score;
    }

    public String getLog() {
        return log;
    }

    public String getCreateTime() {
        return createTime;
    }

    public GoldbeanBean getGoldbean() {
        return goldbean;
    }

    public void setGoldbean(GoldbeanBean goldbean) {
        this.goldbean = goldbean;
    }

    @Override
    public Object getEntity() {
        return this;
    }

    /**
     * 记录的类别：名称、是否元宝、收支方向
     */
    public static class GoldbeanBean extends Json {

        private String title;
        private int isGold;
        private int sign;

        public String getTitle() {
            return title;
        }

        public int getIsGold() {
            return isGold;
        }

        public int getSign() {
            return sign;
        }

        @Override
        public Object getEntity() {
            return this;
        }
    }
}
