/*
 * TransactionUseCase raises this with code -1 and a message naming the bad argument.
 */
package com.cyrabex.qtsdk.exception;

/**
 * 参数错误导致的异常。
 *
 */

public class ParamException extends ApiException2 {

    public ParamException(int code, String s) {
        super(code, s);
    }
}
