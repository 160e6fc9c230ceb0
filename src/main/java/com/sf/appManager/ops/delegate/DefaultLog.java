/*
 * Fallback ILog that drops every debug message and exception it is given.
 */
package com.sf.appManager.ops.delegate;

/**
 * 默认实现，忽略所有日志
 */
public class DefaultLog implements ILog {

    @Override
    public void d(String logContent) {
        //忽略
    }

    @Override
    public void e(Throwable tr) {
        //忽略
    }
}
