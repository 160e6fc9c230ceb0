/*
 * Carries the phone number, app name and slide code for an SMS-code request to SendSMSWrapper,
 * plus the listener for the reply. A Builder collects the values through chained builder* calls,
 * and build() copies them into a new bean. The listener has no public setter, so it can be
 * attached only through the Builder.
 */
package com.solrodor.sdk_login.service.serverinterface.sendsms;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class SendSmsRequestBean extends RequestBean {

    /**
     * The three text fields start as empty strings rather than null. A value that is never set
     * therefore reaches the request as an empty string, unless null is passed in explicitly.
     */
    private String phoneNum = "";
    private String appName = "";
    private String slideCode = "";


    private ServerResponseListener serverResponseListener;

    public String getSlideCode() {
        return slideCode;
    }

    public void setSlideCode(String slideCode) {
        this.slideCode = slideCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public ServerResponseListener getServerResponseListener() {
        return serverResponseListener;
    }

    private void setServerResponseListener(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    public static class Builder {

        /**
         * The Builder's defaults match the bean's, so build() copies empty strings for values
         * never staged. Passing null to a builder* method replaces that default with null.
         */
        private String phoneNum = "";
        private String appName = "";
        private String slideCode = "";

        private ServerResponseListener serverResponseListener;

        public Builder builderSlideCode(String slideCode) {
            this.slideCode = slideCode;
            return this;
        }

        public Builder builderPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder builderAppName(String appName) {
            this.appName = appName;
            return this;
        }


        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener) {
            this.serverResponseListener = serverResponseListener;
            return this;
        }

        /**
         * Every call makes a new bean, so the Builder can be reused. The listener stays null if
         * builderServerResponseListener was never called.
         */
        public SendSmsRequestBean build() {
            SendSmsRequestBean appLoginRequestBean = new SendSmsRequestBean();
            appLoginRequestBean.setAppName(appName);
            appLoginRequestBean.setPhoneNum(phoneNum);
            appLoginRequestBean.setSlideCode(slideCode);
            appLoginRequestBean.setServerResponseListener(serverResponseListener);
            return appLoginRequestBean;
        }

    }


}
