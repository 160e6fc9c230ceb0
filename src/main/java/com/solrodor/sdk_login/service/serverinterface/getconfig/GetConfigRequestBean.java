package com.solrodor.sdk_login.service.serverinterface.getconfig;

import com.solrodor.sdk_login.service.serverinterface.base.RequestBean;
import com.solrodor.sdk_login.service.serverinterface.base.ServerResponseListener;

/**
 * Parameters of the login-configuration request: the service id and who gets the reply.
 */
public class GetConfigRequestBean extends RequestBean {
    private String serviceId;
    private ServerResponseListener listener;

    private GetConfigRequestBean() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public ServerResponseListener getListener() {
        return listener;
    }

    public static class Builder {
        private String serviceId;
        private ServerResponseListener listener;

        public Builder builderServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder builderResponseListener(ServerResponseListener listener) {
            this.listener = listener;
            return this;
        }

        public GetConfigRequestBean build() {
            GetConfigRequestBean bean = new GetConfigRequestBean();
            bean.serviceId = serviceId;
            bean.listener = listener;
            return bean;
        }
    }
}
