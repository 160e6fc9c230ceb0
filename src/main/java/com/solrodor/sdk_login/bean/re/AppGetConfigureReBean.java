package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class AppGetConfigureReBean implements Serializable {
    private String service;

    public AppGetConfigureReBean() {
    }

    public AppGetConfigureReBean(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
