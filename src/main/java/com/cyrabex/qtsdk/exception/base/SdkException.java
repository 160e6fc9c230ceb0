/*
 * Abstract parent whose single constructor requires a cause, code and message and forwards all
 * three to BaseException.
 */
package com.cyrabex.qtsdk.exception.base;

import com.cyrabex.qtsdk.exception.BaseException;

/**
 * SDK基础异常类
 */
public abstract class SdkException extends BaseException  {

    public SdkException(Throwable cause, int errCode, String errMsg) {
        super(cause, errCode, errMsg);
    }
}
