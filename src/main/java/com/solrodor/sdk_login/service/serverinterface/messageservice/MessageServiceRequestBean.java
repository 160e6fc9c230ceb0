/*
 * Request for the message service: the Builder collects phone, name, hireDate, type and a
 * listener, and build copies them into a bean whose setters are private. The wrapper reads phone
 * when the type is TYPE_PHONE, and name with hireDate when the type is TYPE_FENGSHENG. Fields not
 * used by the chosen type are ignored.
 */
package com.solrodor.sdk_login.service.serverinterface.messageservice;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

public class MessageServiceRequestBean extends RequestBean {

    /**
     * Fields that are never set stay null, since this bean has no empty-string defaults.
     */
    private String phone;
    private String name;
    private String hireDate;
    /**
     * The type must be non-null because the wrapper calls equals on it to pick the request body.
     */
    private String type;

    /**
     * The listener receives onSuccess or onError from the wrapper, which calls it directly, so it
     * must be set.
     */
    private ServerResponseListener listener;

    private MessageServiceRequestBean() {
    }

    public String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    public String getHireDate() {
        return hireDate;
    }

    private void setHireDate(String hireDate) {
        this.hireDate = hireDate;
    }

    public String getPhone() {
        return phone;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    }

    public ServerResponseListener getListener() {
        return listener;
    }

    private void setListener(ServerResponseListener listener) {
        this.listener = listener;
    }

    public static class Builder {

        private ServerResponseListener listener;
        private String phone;
        private String name;
        private String hireDate;
        private String type;

        public Builder() {
        }

        public Builder builderPhone(String phone) {

            this.phone = phone;
            return this;
        }

        public Builder builderName(String name) {

            this.name = name;
            return this;
        }

        public Builder builderHireDate(String hireDate) {

            this.hireDate = hireDate;
            return this;
        }

        public Builder builderType(String type) {

            this.type = type;
            return this;
        }

        public Builder builderResponseListener(ServerResponseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new bean from the builder's current values, so a builder can be
         * reused after changing a field.
         */
        public MessageServiceRequestBean build() {

            MessageServiceRequestBean messageServiceRequestBean = new MessageServiceRequestBean();

            messageServiceRequestBean.setListener(listener);
            messageServiceRequestBean.setType(type);
            messageServiceRequestBean.setPhone(phone);
            messageServiceRequestBean.setName(name);
            messageServiceRequestBean.setHireDate(hireDate);

            return messageServiceRequestBean;
        }
    }


}
