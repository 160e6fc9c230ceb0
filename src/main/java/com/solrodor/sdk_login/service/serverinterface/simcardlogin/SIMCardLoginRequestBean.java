/*
 * Carries the inputs for a SIM-card login call: service, device id, phone mask, ticket, app id and
 * the listener that receives the outcome. A bean is made only through the nested Builder, whose
 * build() copies each collected value onto a new instance. Service, device id and listener have
 * private setters, so only build() or the class itself can assign them. Phone mask, ticket and app
 * id keep public setters and can still change afterwards. SIMCardLoginWrapper reads these getters
 * when it sends the request and reports back through the listener.
 */
package com.solrodor.sdk_login.service.serverinterface.simcardlogin;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class SIMCardLoginRequestBean extends RequestBean {
    private String service;
    private String deviceId;
    /**
     * Not sent to the server; it is the callback target. The wrapper calls onError or onSuccess on
     * it without a null check, so a bean built without one cannot report its result.
     */
    private ServerResponseListener serverResponseListener;



    /**
     * Passed unchanged into the login JSON body together with the other string fields.
     */
    private String phoneMask;
    private String ticket;
    private String sdkAppid;

    public String getSdkAppid() {
        return sdkAppid;
    }

    public void setSdkAppid(String sdkAppid) {
        this.sdkAppid = sdkAppid;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    public void setPhoneMask(String phoneMask) {
        this.phoneMask = phoneMask;
    }

    public ServerResponseListener getServerResponseListener() {
        return serverResponseListener;
    }

    /**
     * Private, so once build() has run the listener cannot be swapped from outside the class.
     */
    private void setServerResponseListener(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    public String getService() {
        return service;
    }

    /**
     * Like the device id and listener setters, reachable only from build() inside the nested
     * Builder.
     */
    private void setService(String service) {
        this.service = service;
    }



    public String getDeviceId() {
        return deviceId;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Each builder method stores one value and returns this same Builder, so calls chain in any
     * order. Any value never set stays null and is copied into the bean as null.
     */
    public static class Builder {
        private String sdkAppid;
        private String ticket;
        private String service;
        //设备ID
        private String deviceId;
        private ServerResponseListener serverResponseListener;
        private String phoneMask;

        public Builder builderPhoneMask(String phoneMask) {
            this.phoneMask = phoneMask;
            return this;
        }

        public Builder builderTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder builderSdkAppid(String sdkAppid) {
            this.sdkAppid = sdkAppid;
            return this;
        }

        public Builder builderService(String service) {
            this.service = service;
            return this;
        }

        public Builder builderDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener) {
            this.serverResponseListener = serverResponseListener;
            return this;
        }


        /**
         * Creates a new bean on every call, so one Builder can produce several independent beans.
         * All six values are copied, nulls included, and none is checked.
         */
        public SIMCardLoginRequestBean build() {
            SIMCardLoginRequestBean appLoginRequestBean = new SIMCardLoginRequestBean();
            appLoginRequestBean.setDeviceId(deviceId);
            appLoginRequestBean.setService(service);
            appLoginRequestBean.setServerResponseListener(serverResponseListener);
            appLoginRequestBean.setPhoneMask(phoneMask);
            appLoginRequestBean.setSdkAppid(sdkAppid);
            appLoginRequestBean.setTicket(ticket);

            return appLoginRequestBean;
        }
    }
}
