package com.elmelix.webviewservice.entity;

/**
 * Result of jslogin: user id and CAS ticket for the page.
 */
public class JsLoginCallBackEntity {

    private String userIdAndTicket;

    public String getUserIdAndTicket() {
        return userIdAndTicket;
    }

    public void setUserIdAndTicket(String userIdAndTicket) {
        this.userIdAndTicket = userIdAndTicket;
    }

}
