/*
 * Checked exception that carries an int taskId and a String errorCode besides its message; both
 * are fixed at construction and readable as fields or getters.
 */
package com.elmelix.unite.feedback.exception;

public class BaseInConfigException extends Exception {

    public final int taskId;
    public final String errorCode;

    public BaseInConfigException(int taskId, String errorCode, String msg) {
        super(msg);
        this.taskId = taskId;
        this.errorCode = errorCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
