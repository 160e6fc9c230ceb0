/*
 * Holds the fields of an app login response: phone, message, pwdChangedTime, expireTime, st,
 * status and tgt, each with a getter and a setter. The no-arg constructor leaves every string null
 * and expireTime at 0. The four-argument constructor fills expireTime, st, status and tgt only,
 * and toString prints all seven fields.
 */
package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

/**
 * App登陆返回bean
 *
 */
public class AppLoginRsBean implements Serializable {
    private String phone;//手机号
    private String message;//返回的信息
    private String pwdChangedTime;//修改密码时间
    private long expireTime;//有效期
    private String st;//单点登录id
    private String status;//status状态
    private String tgt;//认证标识

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPwdChangedTime() {
        return pwdChangedTime;
    }

    public void setPwdChangedTime(String pwdChangedTime) {
        this.pwdChangedTime = pwdChangedTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public AppLoginRsBean() {

    }

    /**
     * phone, message and pwdChangedTime stay null here until their setters are called.
     */
    public AppLoginRsBean(long expireTime, String st, String status, String tgt) {
        this.expireTime = expireTime;
        this.st = st;
        this.status = status;
        this.tgt = tgt;
    }

    @Override
    public String toString() {
        // Null fields print as the word null; for example, a bean from the no-arg constructor
        // shows expireTime=0 and st='null'.
        return "AppLoginRsBean{" +
                "expireTime=" + expireTime +
                ", st='" + st + '\'' +
                ", status='" + status + '\'' +
                ", tgt='" + tgt + '\'' +
                ", pwdChangedTime='" + pwdChangedTime + '\'' +
                ", phone='" + phone + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
