/*
 * Holds one banner image as two read-only Strings, imgurl and url, and returns itself from
 * getEntity.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 商城的一张广告图，url为点击后打开的地址
 */
public class GoodsPhoto extends Json {

    private String imgurl;
    private String url;

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}
