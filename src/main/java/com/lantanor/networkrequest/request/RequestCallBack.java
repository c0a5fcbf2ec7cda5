package com.lantanor.networkrequest.request;

/**
 * 请求结果回调，在主线程调用
 *
 * @param <T> JSONObject，或上传文件时的String
 */
public interface RequestCallBack<T> {

    /**
     * 服务器的应答
     */
    void onResult(T result);

    /**
     * 请求失败（网络错误或应答无法解析）
     */
    void onError();

    /**
     * 登录已失效，需要重新登录
     */
    void onReLogin();
}
