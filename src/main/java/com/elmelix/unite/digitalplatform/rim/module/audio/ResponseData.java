/*
 * A numeric status code paired with a text payload, set only in the constructor and returned by
 * the voice operations.
 */
package com.elmelix.unite.digitalplatform.rim.module.audio;

/**
 * Function:录音数据返回信息
 */
public class ResponseData {

    /**
     * 0 means success and other values identify the failure.
     */
    private int code;

    private String data;

    public ResponseData(int code, String data) {
        this.code = code;
        this.data = data;
    }
}
