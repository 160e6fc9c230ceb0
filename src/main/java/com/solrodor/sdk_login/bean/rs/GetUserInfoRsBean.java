package com.solrodor.sdk_login.bean.rs;

import java.io.Serializable;

public class GetUserInfoRsBean implements Serializable {
    private String status;
    private String message;
    private String name;
    private String phone;

    public GetUserInfoRsBean() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
