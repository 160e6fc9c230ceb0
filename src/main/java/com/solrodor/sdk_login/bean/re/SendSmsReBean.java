package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class SendSmsReBean implements Serializable {
    private String phone;
    private String appName;
    private String slideCode;

    public SendSmsReBean() {
    }

    public SendSmsReBean(String phone, String appName, String slideCode) {
        this.phone = phone;
        this.appName = appName;
        this.slideCode = slideCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSlideCode() {
        return slideCode;
    }

    public void setSlideCode(String slideCode) {
        this.slideCode = slideCode;
    }
}
