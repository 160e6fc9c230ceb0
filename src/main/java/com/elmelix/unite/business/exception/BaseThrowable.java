/*
 * Abstract unchecked base for the app's exceptions. getErrMsg defaults to the RuntimeException
 * message, and subclasses may override it.
 */
package com.elmelix.unite.business.exception;

/**
 * description: 抛出异常基类
 *
 */

public abstract class BaseThrowable extends RuntimeException {

    public BaseThrowable(String errMsg) {
        super(errMsg);
    }

    public BaseThrowable(Throwable e, String msg) {
        super(msg, e);
    }

    public BaseThrowable() {
    }

    //错误信息
    public String getErrMsg() {
        return getMessage();
    }


}
