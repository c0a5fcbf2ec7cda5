/*
 * Holds one recharge option as three read-only ints, id, cash and goldbean, so amounts carry no
 * fractional part; getEntity returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 一个充值套餐
 */
public class RechargeList extends Json {

    private int id;
    private int cash;
    private int goldbean;

    public int getId() {
        return id;
    }

    public int getCash() {
        return cash;
    }

    public int getGoldbean() {
        return goldbean;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
