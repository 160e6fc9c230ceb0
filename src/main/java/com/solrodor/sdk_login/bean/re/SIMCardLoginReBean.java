/*
 * Holds the six strings of a SIM card login request: service, sdkAppid, device, ticket, phoneMask
 * and loginType. The constructor is the only place they are assigned, and the class offers no
 * getters or setters.
 */
package com.solrodor.sdk_login.bean.re;

import java.io.Serializable;

/**
 * SIM卡登录bean
 */
public class SIMCardLoginReBean implements Serializable {
    private String service;
    private String sdkAppid;
    private String device;
    private String ticket;
    private String phoneMask;
    private String loginType;

    private static final long serialVersionUID = 1;

    public SIMCardLoginReBean(String service, String sdkAppid, String device, String ticket, String phoneMask, String loginType) {
        this.service = service;
        this.sdkAppid = sdkAppid;
        this.device = device;
        this.ticket = ticket;
        this.phoneMask = phoneMask;
        this.loginType = loginType;
    }
}
