package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class MessageValidateReBean implements Serializable {
    private String code;
    private String service;
    private String device;

    public MessageValidateReBean() {
    }

    public MessageValidateReBean(String code, String service, String device) {
        this.code = code;
        this.service = service;
        this.device = device;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
