package com.lantanor.networkrequest.request;

/**
 * 请求方式：默认GET（参数放在URL中），POST提交表单；添加了文件的请求以multipart/form-data提交
 */
public enum RequestMode {
    GET,
    POST
}
