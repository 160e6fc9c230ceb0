/*
 * Holds the inputs for a phone login with an SMS verification code: phone, device, service and
 * code, plus the listener that gets the server's reply. Callers fill a Builder with chained
 * builder* calls and then call build(), which copies every staged value into a new bean.
 * PhoneLoginWrapper later reads the values through the getters. The listener has only a private
 * setter, so the Builder is the only way to attach one.
 */
package com.solrodor.sdk_login.service.serverinterface.phonelogin;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

/**
 * Nothing here gives the fields defaults, so any value that was never staged stays null.
 * SendSmsRequestBean differs: it starts its text fields as empty strings.
 */
public class PhoneLoginRequestBean extends RequestBean {


    private   String phone;
    private   String device;
    private   String service;
    private   String verifyCode;
    private ServerResponseListener serverResponseListener;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ServerResponseListener getServerResponseListener() {
        return serverResponseListener;
    }

    /**
     * The setter is private, so the listener is fixed when the bean is built. The nested Builder
     * can still call it because a nested class can reach its outer class's private members.
     */
    private void setServerResponseListener(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    /**
     * Holds a staging copy of the bean's fields. Each builder* method stores one value and returns
     * this so calls can be chained. A later call for the same field overwrites the earlier value.
     */
    public static class Builder {

        private   String phone;
        private   String device;
        private   String service;
        private   String verifyCode;
        private ServerResponseListener serverResponseListener;

        public Builder builderDevice(String device) {
            this.device = device;
            return this;
        }

        public Builder builderService(String service) {
            this.service = service;
            return this;
        }

        public Builder builderVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder builderPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener) {
            this.serverResponseListener = serverResponseListener;
            return this;
        }

        /**
         * Creates a new bean on every call, so one Builder can produce several beans. Any value
         * not staged is passed on as null.
         */
        public PhoneLoginRequestBean build() {
            PhoneLoginRequestBean appLoginRequestBean = new PhoneLoginRequestBean();
            appLoginRequestBean.setPhone(phone);
            appLoginRequestBean.setDevice(device);
            appLoginRequestBean.setService(service);
            appLoginRequestBean.setVerifyCode(verifyCode);
            appLoginRequestBean.setServerResponseListener(serverResponseListener);
            return appLoginRequestBean;
        }

    }

}
