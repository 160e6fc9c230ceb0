/*
 * Serializable parameter holder for a phone-number login checked by a verification code, also
 * carrying service id, device id and an HttpReply for the AppLoginRsBean response. Construction
 * goes only through the nested Builder, whose chained calls record values and whose build copies
 * them into a fresh bean through the setters. phone and verifyCode remain publicly changeable
 * afterwards; service, deviceId and httpReply have private setters and cannot change after build.
 */
package com.solrodor.sdk_login.bean.re;

import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.net.HttpReply;

import java.io.Serializable;

/**
 * google 验证登入参数
 */

public class PhoneMessageLoginBean implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * 登录名。 谷歌接口: 手机号
     */
    private String phone;

    /**
     * 谷歌验证码
     */
    private String verifyCode;

    /**
     * 应用id
     */
    private String service;


    /**
     * 设备号 IOS为设备token ANDROID为设备udid
     */
    private String deviceId;

    /**
     * http返回实体
     */
    private HttpReply<AppLoginRsBean> httpReply;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }


    /**
     * Private so that Builder.build is the only way to create an instance.
     */
    private PhoneMessageLoginBean() {}


    public String getService() {
        return service;
    }

    private void setService(String service) {
        this.service = service;
    }


    public String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public HttpReply<AppLoginRsBean> getHttpReply() {
        return httpReply;
    }

    private void setHttpReply(HttpReply<AppLoginRsBean> httpReply) {
        this.httpReply = httpReply;
    }

    /**
     * No field is required and nothing is validated, so any value never given stays null in the
     * bean, verifyCode included, since it has no default here.
     */
    public static class Builder {


        /**
         * 登录名。 谷歌接口:手机号
         */
        private String phone;

        /**
         * 谷歌验证码
         */
        private String verifyCode;


        /**
         * 应用id
         */
        private String service;
        /**
         * 设备号 IOS为设备token ANDROID为设备udid
         */
        private String deviceId;

        /**
         * http返回实体
         */
        private HttpReply<AppLoginRsBean> httpReply;

        /**
         * 手机号
         *
         * @param phone 手机号
         * @return built
         */
        public Builder builderPhone(String phone) {
            this.phone = phone;
            return this;
        }


        /**
         * checkcode
         *
         * @param verifyCode checkcode
         * @return built
         */
        public Builder builderVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
            return this;
        }

        /**
         * 应用id
         *
         * @param service serviceID
         * @return built
         */
        public Builder builderService(String service) {
            this.service = service;
            return this;
        }



        /**
         * 设备号 IOS为设备token ANDROID为设备udid
         *
         * @param deviceId 设备号
         * @return built
         */
        public Builder builderDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }


        /**
         * http返回实体
         */
        public Builder builderHttpReply(HttpReply<AppLoginRsBean> httpReply) {
            this.httpReply = httpReply;
            return this;
        }



        /**
         * Each call creates a separate bean from the builder's current values, so the builder can
         * be reused or changed between builds without affecting earlier results.
         */
        public PhoneMessageLoginBean build() {
            PhoneMessageLoginBean appLoginBean = new PhoneMessageLoginBean();
            appLoginBean.setPhone(phone);
            appLoginBean.setVerifyCode(verifyCode);
            appLoginBean.setDeviceId(deviceId);
            appLoginBean.setHttpReply(httpReply);
            appLoginBean.setService(service);
            return appLoginBean;
        }

    }
}
