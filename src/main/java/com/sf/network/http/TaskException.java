package com.sf.network.http;

/** A task failure with the error code handed to the listener. */
public class TaskException extends Exception {

    public final int errorCode;

    public TaskException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public TaskException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
