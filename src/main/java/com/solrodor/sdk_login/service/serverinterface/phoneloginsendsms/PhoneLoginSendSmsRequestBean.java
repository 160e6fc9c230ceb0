/*
 * Holds the phone number for requesting a login SMS code and the listener that receives the
 * server's reply. A Builder stages both values, and build() copies them into a new bean that
 * PhoneLoginSendSmsWrapper reads.
 */
package com.solrodor.sdk_login.service.serverinterface.phoneloginsendsms;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class PhoneLoginSendSmsRequestBean extends RequestBean {

    private String phone;
    private ServerResponseListener serverResponseListener;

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
     * Private, so the listener can be supplied only through Builder.builderServerResponseListener.
     */
    private void setServerResponseListener(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    public static class Builder {

        private String phone;
        private ServerResponseListener serverResponseListener;


        public Builder builderPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder builderServerResponseListener(ServerResponseListener serverResponseListener) {
            this.serverResponseListener = serverResponseListener;
            return this;
        }

        /**
         * Each call returns a new bean. An unset phone or listener is copied across as null, since
         * neither has a default.
         */
        public PhoneLoginSendSmsRequestBean build() {
            PhoneLoginSendSmsRequestBean appLoginRequestBean = new PhoneLoginSendSmsRequestBean();
            appLoginRequestBean.setPhone(phone);
            appLoginRequestBean.setServerResponseListener(serverResponseListener);
            return appLoginRequestBean;
        }

    }

}
