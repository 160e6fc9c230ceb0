/*
 * Wraps an error code, message and optional cause by passing them unchanged to BaseException.
 */
package com.cyrabex.qtsdk.exception;

/**
 * 与 CyraBex 开放系统交互相关的异常。
 *
 */
public class ApiException2 extends BaseException {

    public ApiException2(int code, String s) {
        super(code, s);
    }

    public ApiException2(Throwable t, int code, String s) {
        super(t, code, s);
    }
}
