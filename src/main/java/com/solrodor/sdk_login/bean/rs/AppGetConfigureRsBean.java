package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

public class AppGetConfigureRsBean implements Serializable {
    private String status;
    private String message;
    private String appid;
    private String authType;
    private long expireTime;
    private String keyid;
    private String publickey;
    private String routing;
    private String token;
    private String transition;
    private String checkSlideCode;

    public AppGetConfigureRsBean() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getRouting() {
        return routing;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTransition() {
        return transition;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public String getCheckSlideCode() {
        return checkSlideCode;
    }

    public void setCheckSlideCode(String checkSlideCode) {
        this.checkSlideCode = checkSlideCode;
    }
}
