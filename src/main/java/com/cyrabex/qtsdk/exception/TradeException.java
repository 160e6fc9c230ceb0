package com.cyrabex.qtsdk.exception;

/**
 * 当交易发生错误时的异常。
 *
 */

public class TradeException extends ApiException2 {

    /**
     * 根据错误码构建异常。
     *
     * @param code      交易错误码。
     * @param message   错误描述。
     */
    public TradeException(int code, String message) {
        // TransactionUseCase raises this with 1006 when a trade fails or polling meets a
        // non-pending error.
        super(code, message);
    }

    public TradeException(Throwable cause, int errCode, String errMsg) {
        super(cause, errCode, errMsg);
    }
}
