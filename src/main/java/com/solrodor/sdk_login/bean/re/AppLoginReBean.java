package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class AppLoginReBean implements Serializable {
    private String username;
    private String password;
    private String service;
    private String acctype;
    private String device;

    public AppLoginReBean() {
    }

    public AppLoginReBean(String username, String password, String service, String acctype, String device) {
        this.username = username;
        this.password = password;
        this.service = service;
        this.acctype = acctype;
        this.device = device;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
}
