package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Bridge message of jslogin: the system URL to get a ticket for.
 */
public class JsLoginEntity extends JsMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String systemUrl;

        public String getSystemUrl() {
            return systemUrl;
        }

        public void setSystemUrl(String systemUrl) {
            this.systemUrl = systemUrl;
        }

    }
}
