/*
 * JSON-parse exception carrying an optional error code and a message through BaseException.
 */
package com.elmelix.unite.business.exception;

/**
 * json解析异常类
 */
public class AppJsonException extends BaseException {
    public AppJsonException(String errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public AppJsonException(String errMsg) {
        super(errMsg);
    }
}
