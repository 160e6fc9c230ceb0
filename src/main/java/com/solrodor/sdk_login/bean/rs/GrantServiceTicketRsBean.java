package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

public class GrantServiceTicketRsBean implements Serializable {
    private String status;
    private String message;
    private String st;
    private long expireTime;

    public GrantServiceTicketRsBean() {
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

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
