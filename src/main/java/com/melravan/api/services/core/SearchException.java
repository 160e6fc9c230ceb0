package com.melravan.api.services.core;

/**
 * A search that failed: a connection, server or parameter error, with its code (never 0, which
 * the result messages use for success).
 */
public class SearchException extends Exception {
    public static final int ERROR_DEFAULT = 1;
    private final int errorCode;

    public SearchException(String message) {
        this(message, ERROR_DEFAULT);
    }

    public SearchException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
