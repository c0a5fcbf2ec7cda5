package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 点赞的一个用户
 */
public class ZanList extends Json {

    /**
     * Read-only. userName and face are null when absent from the input.
     */
    private int userId;
    private String userName;
    private String face;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFace() {
        return face;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
