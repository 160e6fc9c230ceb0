/*
 * Unchecked exception that stores its own error code and message next to the RuntimeException
 * message. The message-only and no-argument constructors leave errCode null. The no-argument one
 * also leaves errMsg null, so getErrMsg then returns null rather than getMessage().
 */
package com.elmelix.unite.business.exception;

/**
 * description:内部异常统一定义
 *
 */

public class BaseException extends BaseThrowable {

    //错误信息
    private String errMsg;
    //错误码
    private String errCode;

    public BaseException(String errCode, String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
        this.errCode = errCode;
    }


    public BaseException(Throwable e, String errCode, String errMsg) {
        super(e, errMsg);
        this.errMsg = errMsg;
        this.errCode = errCode;
    }

    public BaseException(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    public BaseException() {
    }

    @Override
    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }
}
