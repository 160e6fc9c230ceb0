/*
 * TransactionUseCase polls again on this error until its timeout; the message-only constructor
 * uses code 1008.
 */
package com.cyrabex.qtsdk.exception;

/**
 * 当交易还在进行中时的状态。
 *
 */

public class PendingException extends TradeException {
    public PendingException(int code, String msg) {
        super(code, msg);
    }

    public PendingException(String msg) {
        this(1008, msg);
    }
}
