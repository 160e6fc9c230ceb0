/*
 * Holds the request for sending a verification code after a wrong password: message type, account,
 * device id and app id, plus a response listener. WrongPwdSendMessageWrapper serializes the whole
 * bean as the JSON body, so the four string fields are what the server receives. The constructor
 * and setters are private, so values arrive only through Builder.build(). Once built, the bean
 * exposes getters only.
 */
package com.solrodor.sdk_login.service.serverinterface.wrongpwdsendmessage;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

import java.io.Serializable;

public class WrongPwdSendMessageRequestBean extends RequestBean implements Serializable{

    /**
     * 短信类型,sfim表示发送丰声
     */
    private String type;
    /**
     * 账号
     */
    private String account;
    /**
     * 设备id
     */
    private String device;
    /**
     * appid
     */
    private String appId;

    /**
     * The callback for the send call. Being transient, it is skipped by Java serialization and by
     * Gson's default rules, so it is left out of the body. The wrapper calls it without a null
     * check.
     */
    private transient ServerResponseListener listener;

    /**
     * Private, so neither callers nor a JSON library using the public API can create a bean except
     * through Builder.
     */
    private WrongPwdSendMessageRequestBean() {}

    public String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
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

    public String getAppId() {
        return appId;
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    public ServerResponseListener getListener() {
        return listener;
    }

    private void setListener(ServerResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Each builder method stores one value and returns this Builder, so calls chain in any order.
     * Unset fields reach the bean as null.
     */
    public static class Builder implements Serializable {
        private String type;
        private String account;
        private String device;
        private String appId;
        private ServerResponseListener listener;

        public Builder builderType(String type) {
            this.type = type;
            return this;
        }

        public Builder builderAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder builderDevice(String device) {
            this.device = device;
            return this;
        }

        public Builder builderAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder builderResponseListener(ServerResponseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds a new bean on every call and copies all five values as they stand, with no
         * checks.
         */
        public WrongPwdSendMessageRequestBean build() {
            WrongPwdSendMessageRequestBean bean = new WrongPwdSendMessageRequestBean();
            bean.setListener(listener);
            bean.setAccount(account);
            bean.setAppId(appId);
            bean.setDevice(device);
            bean.setType(type);
            return bean;
        }
    }

}
