/*
 * Holds one category. id, type and content have setters, so an instance can also be built by hand,
 * while imgurl is read-only. getEntity returns the instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 商品分类
 */
public class TypeList extends Json {

    private int id;
    /**
     * type is a String here, unlike the int type fields in other model classes.
     */
    private String type;
    private String content;
    private String imgurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
