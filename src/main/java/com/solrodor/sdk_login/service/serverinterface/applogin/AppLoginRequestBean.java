/*
 * Immutable set of parameters for a login request that can only be put together through the nested
 * Builder. Every setter is private, so values go in only through build(). The Builder gathers each
 * value with chained builderX calls, and build() copies all ten values across in one step.
 * AppLoginWrapper then reads the user name, password, service, account type, device id, verify
 * code, verify code type and listener when it sends the request.
 */
package com.solrodor.sdk_login.service.serverinterface.applogin;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class AppLoginRequestBean extends RequestBean{
    private String userName;
    private boolean escapeFlag;
    private String password;
    private String service;
    private String acctype;
    private String deviceId;
    private boolean faceLoginFlag;
    private String verifyCode="";
    /**
     * Receives either the raw response body or the failure from the wrapper's asynchronous call.
     * It must be non-null by the time a reply arrives, because the wrapper calls it without
     * checking.
     */
    private ServerResponseListener serverResponseListener;

//用于检测验证码类型
private String verifyCodeType="";

    public String getVerifyCodeType() {
        return verifyCodeType;
    }

    /**
     * The setters are private, so only the nested Builder can reach them and fill in a bean. No
     * outside caller can change a bean once build() has returned it.
     */
    private void setVerifyCodeType(String verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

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

    public boolean isEscapeFlag() {
        return escapeFlag;
    }

    private void setEscapeFlag(boolean escapeFlag) {
        this.escapeFlag = escapeFlag;
    }

    public String getUserName() {
        return userName;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    private void setPassword(String password) {
        this.password = password;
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

    public boolean isFaceLogin() {
        return faceLoginFlag;
    }

    private void setFaceLoginFlag(boolean faceLogin) {
        this.faceLoginFlag = faceLogin;
    }

    /**
     * Fluent builder where each builderX call stores one value and returns this. Calls can
     * therefore chain in any order, and a repeated call keeps the last value. Fields that are
     * never set stay null or false, except for the two verify code strings.
     */
    public static class Builder{

        private String userName;
        private boolean escapeFlag;
        private String password;
        private boolean faceLoginFlag;
        private String service;
        private String acctype;
        private String deviceId;
        /**
         * These two default to empty strings. If the caller never sets them, the requestId and
         * requestIdType headers that the wrapper builds still get a non-null value, which matters
         * because OkHttp refuses null header values.
         */
        private String verifyCode="";
        private String verifyCodeType="";

        private ServerResponseListener serverResponseListener;

        public Builder(){

        }
        public Builder builderVerifyCodeType(String verifyCodeType) {
            this.verifyCodeType = verifyCodeType;
            return this;
        }
        public Builder builderVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder builderUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder builderEscapeFlag(boolean escapeFlag) {
            this.escapeFlag = escapeFlag;
            return this;
        }

        public Builder builderPassword(String password) {
            this.password = password;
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
        public Builder builderFaceLogin(boolean faceLogin){
            this.faceLoginFlag=faceLogin;
            return this;
        }
        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener){
            this.serverResponseListener=serverResponseListener;
            return this;
        }

        /**
         * Creates a fresh bean on every call and copies every builder field into it. One Builder
         * can therefore produce several independent beans, and later builder calls do not reach
         * beans that were already built.
         */
        public AppLoginRequestBean build(){
            AppLoginRequestBean appLoginRequestBean=new AppLoginRequestBean();
            appLoginRequestBean.setAcctype(acctype);
            appLoginRequestBean.setFaceLoginFlag( faceLoginFlag);
            appLoginRequestBean.setDeviceId(deviceId);
            appLoginRequestBean.setPassword(password);
            appLoginRequestBean.setService(service);
            appLoginRequestBean.setUserName(userName);
            appLoginRequestBean.setEscapeFlag(escapeFlag);
            appLoginRequestBean.setServerResponseListener(serverResponseListener);
            appLoginRequestBean.setVerifyCode(verifyCode);
            appLoginRequestBean.setVerifyCodeType(verifyCodeType);
            return appLoginRequestBean;
        }
    }

}
