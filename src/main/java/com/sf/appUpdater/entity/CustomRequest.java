package com.sf.appUpdater.entity;

import com.sf.appUpdater.appupdate.OnResponseListener;

import okhttp3.Headers;

/**
 * 版本检查请求：地址、请求体、请求头和响应解析
 */
public class CustomRequest {
    private final String url;
    private final String body;
    private final Headers headers;
    private final OnResponseListener onResponseListener;

    public CustomRequest(String url, String body, Headers headers, OnResponseListener onResponseListener) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.onResponseListener = onResponseListener;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public OnResponseListener getOnResponseListener() {
        return onResponseListener;
    }
}
