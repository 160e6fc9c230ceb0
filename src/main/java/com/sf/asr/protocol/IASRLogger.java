/*
 * Logging contract a host passes to addAsrLogger; info defaults to debug.
 */
package com.sf.asr.protocol;

public interface IASRLogger {
    void d(String msg);
    void e(String err, Throwable throwable);
    void e(String err);
    default void i(String msg){
        d(msg);
    }
}
