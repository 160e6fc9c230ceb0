/*
 * Logging contract; info-level messages go to d unless an implementation overrides i.
 */
package com.elmelix.log;

/**
 * 日志接口，对外打印日志统一使用
 *
 */
public interface ILogger {

    void d(String msg);

    default void i(String msg) {
        d(msg);
    }

    void e(String err, Throwable throwable);

    void e(String err);
}
