package com.cyrabex.qtsdk.exception;

/**
 * Base of the SDK's exceptions: an error code with a message. Unchecked, because the SDK raises
 * them inside Rx operators.
 */
public class BaseException extends RuntimeException {
    private final int errorCode;

    public BaseException(int code, String msg) {
        super(msg);
        this.errorCode = code;
    }

    public BaseException(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
