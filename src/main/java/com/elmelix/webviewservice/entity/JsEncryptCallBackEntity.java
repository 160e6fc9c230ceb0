/*
 * Holder for a single requestEncrypt string, exposed as a get/set property; it is null until
 * setRequestEncrypt is called.
 */
package com.elmelix.webviewservice.entity;

public class JsEncryptCallBackEntity {

    /**
     * requestEncrypt : string
     */

    private String requestEncrypt;

    public String getRequestEncrypt() {
        return requestEncrypt;
    }

    public void setRequestEncrypt(String requestEncrypt) {
        this.requestEncrypt = requestEncrypt;
    }
}
