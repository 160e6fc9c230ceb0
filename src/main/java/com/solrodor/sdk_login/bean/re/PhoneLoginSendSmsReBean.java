package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class PhoneLoginSendSmsReBean implements Serializable {
    private String phone;

    public PhoneLoginSendSmsReBean() {
    }

    public PhoneLoginSendSmsReBean(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
