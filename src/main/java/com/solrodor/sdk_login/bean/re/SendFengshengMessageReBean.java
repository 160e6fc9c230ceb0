package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class SendFengshengMessageReBean implements Serializable {
    private String type;
    private String name;
    private String hireDate;

    public SendFengshengMessageReBean() {
    }

    public SendFengshengMessageReBean(String type, String name, String hireDate) {
        this.type = type;
        this.name = name;
        this.hireDate = hireDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }
}
