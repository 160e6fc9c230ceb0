/*
 * Keeps the underlying cause and message as an SdkException with fixed code 1002.
 */
package com.cyrabex.qtsdk.exception.base;

/**
 * 超时或无网络链接导致的异常。
 *
 */

public class NetworkException extends SdkException {

    public NetworkException(Throwable cause, String errMsg) {
        super(cause, 1002, errMsg);
    }
}
