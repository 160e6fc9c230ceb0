/*
 * Keeps the underlying cause and message as an SdkException with fixed code 1003.
 */
package com.cyrabex.qtsdk.exception.base;

/**
 * 由于后台服务响应错误而导致的异常。
 */

public class ResponseException extends SdkException {

    public ResponseException(Throwable cause, String errMsg) {
        super(cause, 1003, errMsg);
    }
}
