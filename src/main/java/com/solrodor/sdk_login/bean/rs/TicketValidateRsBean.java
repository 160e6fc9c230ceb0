package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

public class TicketValidateRsBean implements Serializable {
    private String status;
    private String message;
    private String userName;

    public TicketValidateRsBean() {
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
