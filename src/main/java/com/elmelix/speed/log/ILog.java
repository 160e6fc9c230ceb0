/*
 * Logging contract with debug, error-message and error-throwable methods.
 */
package com.elmelix.speed.log;

public interface ILog {

    void d(String msg);

    void e(String msg);

    void e(Throwable throwable);
}
