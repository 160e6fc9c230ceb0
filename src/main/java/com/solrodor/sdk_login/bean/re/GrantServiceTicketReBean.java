package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

public class GrantServiceTicketReBean implements Serializable {
    private String tgt;
    private String service;
    private String device;

    public GrantServiceTicketReBean() {
    }

    public GrantServiceTicketReBean(String tgt, String service, String device) {
        this.tgt = tgt;
        this.service = service;
        this.device = device;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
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
