package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class SendMessageReBean implements Serializable {
    private String type;

    public SendMessageReBean() {
    }

    public SendMessageReBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
