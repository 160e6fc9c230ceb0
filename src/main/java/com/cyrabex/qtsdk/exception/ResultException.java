/*
 * Carries a cause and message up to ApiException2 with the fixed code 1005.
 */
package com.cyrabex.qtsdk.exception;

/**
 * 当HTTP请求成功，但后台服务返回目标错误时，抛出的异常。
 *
 */
public class ResultException extends ApiException2 {

    public ResultException(Throwable cause, String msg) {
        super(cause, 1005, msg);
    }
}
