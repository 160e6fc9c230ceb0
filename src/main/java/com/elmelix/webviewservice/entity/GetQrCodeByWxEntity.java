package com.elmelix.webviewservice.entity;

/**
 * Result of getQrcodeByWxApp: success flag and the image as Base64 (or the error).
 */
public class GetQrCodeByWxEntity {

    private boolean result;
    private String base64;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

}
