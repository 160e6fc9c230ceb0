package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class SimLoginParams implements Serializable {
    private java.util.HashMap<String, String> headers;
    private java.util.HashMap<String, String> urlParams;
    private java.util.HashMap<String, String> bodys;

    public SimLoginParams() {
    }

    public java.util.HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(java.util.HashMap<String, String> headers) {
        this.headers = headers;
    }

    public java.util.HashMap<String, String> getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(java.util.HashMap<String, String> urlParams) {
        this.urlParams = urlParams;
    }

    public java.util.HashMap<String, String> getBodys() {
        return bodys;
    }

    public void setBodys(java.util.HashMap<String, String> bodys) {
        this.bodys = bodys;
    }
}
