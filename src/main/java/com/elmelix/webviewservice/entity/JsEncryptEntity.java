/*
 * A JsMessage whose data member nests a DataBean of serviceId, a long timestemp and content,
 * shaped like the sample JSON in the field comment.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

public class JsEncryptEntity extends JsMessage {

    /**
     * data : {"serviceId":"string","timestemp":1,"content":"string"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested holder, so it can be created without an enclosing JsEncryptEntity.
     */
    public static class DataBean {
        /**
         * serviceId : string
         * timestemp : 1
         * content : string
         */

        private String serviceId;
        /**
         * Named timestemp to match the sample key; it stays 0 when unset.
         */
        private long timestemp;
        private String content;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public long getTimestemp() {
            return timestemp;
        }

        public void setTimestemp(long timestemp) {
            this.timestemp = timestemp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
