/*
 * Keeps the underlying cause and message as an SdkException with fixed code 1001.
 */
package com.cyrabex.qtsdk.exception.base;

/**
 * 无网络或超时导致的异常。
 *
 */

public class ConnectionException extends SdkException {

    public ConnectionException(Throwable cause, String errMsg) {
        super(cause, 1001, errMsg);
    }
}
