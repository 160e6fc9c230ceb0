package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class ModifyPhoneReBean implements Serializable {
    private String code;
    private String phone;
    private String service;
    private String device;

    public ModifyPhoneReBean() {
    }

    public ModifyPhoneReBean(String code, String phone, String service, String device) {
        this.code = code;
        this.phone = phone;
        this.service = service;
        this.device = device;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
