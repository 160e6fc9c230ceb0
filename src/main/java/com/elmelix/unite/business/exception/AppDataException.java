/*
 * Data-error exception carrying an optional error code and a message through BaseException.
 */
package com.elmelix.unite.business.exception;

/**
 * 数据异常类
 */
public class AppDataException extends BaseException {
    public AppDataException(String errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public AppDataException(String errMsg) {
        super(errMsg);
    }
}
