/*
 * Extends BaseException directly rather than ApiException2; constructors given no code use 1010,
 * and one also keeps a cause.
 */
package com.cyrabex.qtsdk.exception;

/**
 * 服务端错误导致的异常。
 */

public class ServerException extends BaseException {

    public ServerException(int errCode, String msg) {
        super(errCode, msg);
    }

    public ServerException(String msg) {
        this(1010, msg);
    }

    public ServerException(Throwable t, String msg) {
        super(t, 1010, msg);
    }
}
