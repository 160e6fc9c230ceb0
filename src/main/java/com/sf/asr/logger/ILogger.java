/*
 * Logging contract used by ASRLogger; info messages fall back to debug by default.
 */
package com.sf.asr.logger;

public interface ILogger {
    void d(String msg);
    void e(String err, Throwable throwable);
    void e(String err);
    default void i(String msg){
        d(msg);
    }
}
