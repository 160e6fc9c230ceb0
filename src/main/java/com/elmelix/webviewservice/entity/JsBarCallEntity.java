package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Bridge message of isShowBar: whether the title bar shows.
 */
public class JsBarCallEntity extends JsMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean showBar;

        public boolean isShowBar() {
            return showBar;
        }

        public void setShowBar(boolean showBar) {
            this.showBar = showBar;
        }

    }
}
