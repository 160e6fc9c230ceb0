/*
 * Carries the inputs for a SIM card login: a service identifier, a device id and an HttpReply
 * typed to AppLoginRsBean that receives the login response. The bean's constructor and setters are
 * private, so instances come only from the nested Builder. Callers chain builderService,
 * builderDeviceId and builderHttpReply in any order, then call build, which copies the three
 * builder fields into a new bean. Any field not set on the builder stays null in the result.
 */
package com.solrodor.sdk_login.bean.re;

import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.net.HttpReply;

import java.io.Serializable;

/**
 * SIM卡登录bean
 *
 */
public class SIMCardLoginBean implements Serializable {
    private static final long serialVersionUID = 1;

    private String service;//业务标识
    private String deviceId;//设备id
    private HttpReply<AppLoginRsBean> httpReply;//sim登录网络回调

    /**
     * Private, so the Builder is the only way to create and fill an instance, and the private
     * setters leave nothing that changes the bean after build returns.
     */
    private SIMCardLoginBean() {
    }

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

    public static class Builder {

        private String service;
        private String deviceId;
        private HttpReply<AppLoginRsBean> httpReply;

        public Builder() {

        }

        public Builder builderService(String service) {
            this.service = service;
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

        /**
         * Each call makes a new bean from the builder's current values, so repeated calls on one
         * builder give separate beans that hold the same HttpReply object.
         */
        public SIMCardLoginBean build() {
            SIMCardLoginBean appLoginBean = new SIMCardLoginBean();
            appLoginBean.setDeviceId(this.deviceId);
            appLoginBean.setHttpReply(this.httpReply);
            appLoginBean.setService(this.service);
            return appLoginBean;
        }
    }
}
