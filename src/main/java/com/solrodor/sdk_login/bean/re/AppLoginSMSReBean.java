package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class AppLoginSMSReBean implements Serializable {
    private String username;
    private String service;
    private String acctype;
    private String device;
    private String verifyCode;
    private String loginType;

    public AppLoginSMSReBean() {
    }

    public AppLoginSMSReBean(String username, String service, String acctype, String device, String verifyCode, String loginType) {
        this.username = username;
        this.service = service;
        this.acctype = acctype;
        this.device = device;
        this.verifyCode = verifyCode;
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAcctype() {
        return acctype;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
