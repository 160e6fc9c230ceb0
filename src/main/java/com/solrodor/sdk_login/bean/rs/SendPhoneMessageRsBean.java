package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

public class SendPhoneMessageRsBean implements Serializable {
    private String status;
    private String message;

    public SendPhoneMessageRsBean() {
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
}
