/*
 * Hands out one of two shared printers: the logcat one when the flag is true, otherwise the silent
 * one.
 */
package com.cyrabex.qtsdk.ui.util;

import com.cyrabex.qtsdk.util.Logger2;

public class LoggerFactory {

    private static Logger2.Printer2 loggable = new LogcatLogger();

    private static Logger2.Printer2 noOp = new NoOpLogger();

    public static Logger2.Printer2 getLogger(boolean loggerAble) {
        return loggerAble ? loggable : noOp;
    }
}
