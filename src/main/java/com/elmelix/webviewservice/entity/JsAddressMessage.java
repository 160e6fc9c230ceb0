package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Bridge message of smartFillGetAddress: the address and whether the province is needed.
 */
public class JsAddressMessage extends JsMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String address;
        private boolean needProvince;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isNeedProvince() {
            return needProvince;
        }

        public void setNeedProvince(boolean needProvince) {
            this.needProvince = needProvince;
        }

    }
}
