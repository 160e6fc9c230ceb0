package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Bridge message of the photo actions: media type, count, compression and size.
 */
public class JsMsgPhotoEntity extends JsMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        private int maxCount;
        private boolean getBase64;
        private boolean iscompress;
        private int width;
        private int height;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public boolean isGetBase64() {
            return getBase64;
        }

        public void setGetBase64(boolean getBase64) {
            this.getBase64 = getBase64;
        }

        public boolean isIscompress() {
            return iscompress;
        }

        public void setIscompress(boolean iscompress) {
            this.iscompress = iscompress;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }
}
