/*
 * Holds the two strings st and service for a ticket validation request; they can be passed to the
 * two-argument constructor, or set one at a time after the no-arg constructor, which leaves both
 * null.
 */
package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

/**
 * 单点登录bean
 */
public class TicketValidateReBean implements Serializable {
    private String st;
    private String service;

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public TicketValidateReBean() {

    }


    public TicketValidateReBean(String st, String service) {
        this.st = st;
        this.service = service;
    }
}
