/*
 * Holds an account, a device id and an HttpReply listener typed for PhoneMessageVerifyRsBean. The
 * private constructor and private setters mean a bean can only be made through Builder.build(),
 * which copies all three values.
 */
package com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage;

import com.solrodor.sdk_login.bean.rs.PhoneMessageVerifyRsBean;
import com.solrodor.sdk_login.net.HttpReply;

import java.io.Serializable;

public class WrongPwdSendMessageBean {
    /**
     * 账号
     */
    private String account;
    /**
     * 设备ID
     */
    private String device;

    /**
     * Marked transient, so Java serialization skips it, and so does Gson under its default rules.
     */
    private transient HttpReply<PhoneMessageVerifyRsBean> listener;

    private WrongPwdSendMessageBean() {
    }

    public String getAccount() {
        return account;
    }

    private void setAccount(String account) {
        this.account = account;
    }

    public String getDevice() {
        return device;
    }

    private void setDevice(String device) {
        this.device = device;
    }

    public HttpReply<PhoneMessageVerifyRsBean> getListener() {
        return listener;
    }

    private void setListener(HttpReply<PhoneMessageVerifyRsBean> listener) {
        this.listener = listener;
    }

    /**
     * builder模式
     */
    public static class Builder implements Serializable {
        private String account;
        private String device;
        private HttpReply<PhoneMessageVerifyRsBean> listener;

        public Builder builderAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder builderDevice(String device) {
            this.device = device;
            return this;
        }

        public Builder builderHttpReply(HttpReply<PhoneMessageVerifyRsBean> listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates a new bean per call and copies the listener, account and device without checking
         * them.
         */
        public WrongPwdSendMessageBean build() {
            WrongPwdSendMessageBean bean = new WrongPwdSendMessageBean();
            bean.setListener(listener);
            bean.setAccount(account);
            bean.setDevice(device);
            return bean;
        }
    }

}
