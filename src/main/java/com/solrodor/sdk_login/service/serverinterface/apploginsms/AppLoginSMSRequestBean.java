/*
 * Immutable set of parameters for the SMS verification code login, put together only through the
 * nested Builder. It carries the user name, service, account type, device id, verify code and
 * result listener, but no password. The setters are private, so build() is the only way values get
 * in, and AppLoginSMSWrapper reads them to build the JSON body and the requestId header.
 */
package com.solrodor.sdk_login.service.serverinterface.apploginsms;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class AppLoginSMSRequestBean extends RequestBean{
    private String userName;
    private String service;
    private String acctype;
    private String deviceId;
    /**
     * Empty by default, so the requestId header built from it is non-null when the caller never
     * sets a code. This matters because OkHttp rejects null header values.
     */
    private String verifyCode="";
    /**
     * Called from the wrapper's asynchronous callback without a null check, so it must be set
     * before the request is sent.
     */
    private ServerResponseListener serverResponseListener;


    public String getVerifyCode() {
        return verifyCode;
    }

    private void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public ServerResponseListener getServerResponseListener() {
        return serverResponseListener;
    }

    private void setServerResponseListener(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    public String getUserName() {
        return userName;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    public String getService() {
        return service;
    }

    private void setService(String service) {
        this.service = service;
    }

    public String getAcctype() {
        return acctype;
    }

    private void setAcctype(String acctype) {
        this.acctype = acctype;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    /**
     * Each builderX call stores one value and returns this, so calls chain in any order and a
     * repeated call keeps the last value. Strings that are never set stay null, apart from the
     * verify code.
     */
    public static class Builder{

        private String userName;
        private String service;
        private String acctype;
        private String deviceId;
        private String verifyCode="";


        private ServerResponseListener serverResponseListener;

        public Builder(){

        }
        public Builder builderVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder builderUserName(String userName) {
            this.userName = userName;
            return this;
        }



        public Builder builderService(String service) {
            this.service = service;
            return this;
        }

        public Builder builderAcctype(String acctype) {
            this.acctype = acctype;
            return this;
        }

        public Builder builderDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener){
            this.serverResponseListener=serverResponseListener;
            return this;
        }

        /**
         * Builds a new bean on every call and copies all six builder fields into it, so reusing
         * the builder does not change beans that were already built.
         */
        public AppLoginSMSRequestBean build(){
            AppLoginSMSRequestBean appLoginRequestBean=new AppLoginSMSRequestBean();
            appLoginRequestBean.setAcctype(acctype);
            appLoginRequestBean.setDeviceId(deviceId);
            appLoginRequestBean.setService(service);
            appLoginRequestBean.setUserName(userName);
            appLoginRequestBean.setServerResponseListener(serverResponseListener);
            appLoginRequestBean.setVerifyCode(verifyCode);
            return appLoginRequestBean;
        }
    }
}
