package com.lantanor.networkrequest.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求的地址、方式、参数和要上传的文件
 */
public class RequestParam {

    private String url;
    private RequestMode requestMode = RequestMode.GET;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public RequestParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestParam setRequestMode(RequestMode requestMode) {
        this.requestMode = requestMode;
        return this;
    }

    /**
     * 参数值按String.valueOf提交（JSONArray即其JSON文本），值为null的参数不提交
     */
    public RequestParam addParam(String name, Object value) {
        params.put(name, value);
        return this;
    }

    /**
     * 以表单字段name上传文件
     */
    public RequestParam addFile(File file, String name) {
        files.put(name, file);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RequestMode getRequestMode() {
        return requestMode;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
