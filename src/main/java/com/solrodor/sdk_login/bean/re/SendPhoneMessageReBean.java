package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class SendPhoneMessageReBean implements Serializable {
    private String type;
    private String phone;

    public SendPhoneMessageReBean() {
    }

    public SendPhoneMessageReBean(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
