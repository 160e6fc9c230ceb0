/*
 * A JsMessage whose data member holds the fields of a request sent from an H5 page, as in the
 * sample JSON. It also carries startPage, routeParam and type, which the sample does not list.
 * Each field is a plain get/set property.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

public class JsH5ToPluginEntity extends JsMessage {

    /**
     * Public constant equal to the requestCode value shown in the sample data, 10010.
     */
    public static final int CALLCODE = 10010;

    /**
     * data : {"eventname":"可以任意填","payload":"所有请求都是 json 形式","paload":"H5 拼接的url","tastId":"非空","serviceId":"可以任意填","requestCode":10010}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested holder, so instances need no enclosing JsH5ToPluginEntity.
     */
    public static class DataBean {
        /**
         * eventname : 可以任意填
         * payload : 所有请求都是 json 形式
         * paload : H5 拼接的url
         * tastId : 非空
         * serviceId : 可以任意填
         * requestCode : 10010
         */
        private int requestCode;
        private String eventname;
        private String payload;
        /**
         * paload and payload are two distinct fields, each set and read on its own.
         */
        private String paload;
        /**
         * No check here enforces the non-empty rule that the sample gives for tastId.
         */
        private String tastId;
        private String serviceId;
        /**
         * startPage and routeParam are not in the sample and stay null unless set.
         */
        private String startPage;
        private String routeParam;
        /**
         * type and requestCode are ints, so they read 0 when never set.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getEventname() {
            return eventname;
        }

        public void setEventname(String eventname) {
            this.eventname = eventname;
        }

        public String getPayload() {
            return payload;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public String getTastId() {
            return tastId;
        }

        public void setTastId(String tastId) {
            this.tastId = tastId;
        }

        public String getPaload() {
            return paload;
        }

        public void setPaload(String paload) {
            this.paload = paload;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public String getStartPage() {
            return startPage;
        }

        public void setStartPage(String startPage) {
            this.startPage = startPage;
        }

        public String getRouteParam() {
            return routeParam;
        }

        public void setRouteParam(String routeParam) {
            this.routeParam = routeParam;
        }

    }
}
