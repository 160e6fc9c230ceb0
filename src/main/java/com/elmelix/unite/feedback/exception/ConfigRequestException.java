/*
 * Configuration request failure; it adds nothing to BaseInConfigException and passes all three
 * values straight through.
 */
package com.elmelix.unite.feedback.exception;

/**
 * 配置请求异常
 */
public class ConfigRequestException extends BaseInConfigException {

    public ConfigRequestException(int taskId, String errorCode, String msg) {
        super(taskId, errorCode, msg);
    }
}
