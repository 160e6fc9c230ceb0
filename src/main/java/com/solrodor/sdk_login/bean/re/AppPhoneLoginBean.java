/*
 * Serializable holder for a phone-number login request: phone number, verification code, service
 * id, account type, device id and an HttpReply for the AppLoginRsBean response. Instances come
 * only from Builder.build, because the constructor is private; the builder gathers values through
 * chained calls and copies them into a new bean. Phone number and code stay publicly settable
 * after building, while the other fields have private setters and are fixed once built.
 */
package com.solrodor.sdk_login.bean.re;

import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.net.HttpReply;

import java.io.Serializable;

public class AppPhoneLoginBean implements Serializable {


    private static final long serialVersionUID = 1L;

    /**
     * 电话号码
     */
    private String phoneNum;

    /**
     * 验证码
     */
    private String verifyCode = "";

    /**
     * 应用id
     */
    private String service;
    /**
     * 登录用户的类型。 员工登录：“emp” 社会运营商登录：“socv” 快递员登录：“courier”
     */
    private String acctype;
    /**
     * 设备号 IOS为设备token ANDROID为设备udid
     */
    private String deviceId;

    /**
     * http返回实体
     */
    private HttpReply<AppLoginRsBean> httpReply;

    private AppPhoneLoginBean() {}

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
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

    private void  setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public HttpReply<AppLoginRsBean> getHttpReply() {
        return httpReply;
    }

    private void setHttpReply(HttpReply<AppLoginRsBean> httpReply) {
        this.httpReply = httpReply;
    }

    public static class Builder {
        /**
         * Defaults to the empty string, so a bean built without builderVerifyCode carries ""
         * rather than null; every other unset field stays null.
         */
        private String verifyCode = "";
        private String service;
        private String acctype;
        private String deviceId;
        private HttpReply<AppLoginRsBean> httpReply;
        private String phoneNum;

        public Builder builderVerifyCode(String verfyCode) {
            verifyCode = verfyCode;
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

        public Builder builderHttpReply(HttpReply<AppLoginRsBean> httpReply) {
            this.httpReply = httpReply;
            return this;
        }

        public Builder builderPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        /**
         * Each call makes a new bean from the current values, so one builder can produce several
         * beans; the HttpReply reference is handed over as is, not copied.
         */
        public AppPhoneLoginBean build() {
            AppPhoneLoginBean appLoginBean = new AppPhoneLoginBean();
            appLoginBean.setAcctype(acctype);
            appLoginBean.setDeviceId(deviceId);
            appLoginBean.setHttpReply(httpReply);
            appLoginBean.setService(service);
            appLoginBean.setVerifyCode(verifyCode);
            appLoginBean.setPhoneNum(phoneNum);
            return appLoginBean;
        }

    }

}
