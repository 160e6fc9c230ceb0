/*
 * Raised when polling for a pending trade outlasts its limit; every constructor ends in the
 * three-argument one, defaulting to code 1007 and a null cause.
 */
package com.cyrabex.qtsdk.exception;

/**
 * 当交易在规定时间内没有完成，重试超时。
 */

public class TradeTimeoutException extends TradeException {
    public TradeTimeoutException(int code, String errMsg) {
        this(null, code, errMsg);
    }

    public TradeTimeoutException(String errMsg) {
        this(1007, errMsg);
    }

    public TradeTimeoutException(Throwable cause, int errCode, String errMsg) {
        super(cause, errCode, errMsg);
    }
}
