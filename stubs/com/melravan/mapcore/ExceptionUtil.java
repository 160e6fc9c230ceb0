/*
 * Stand-in for the native map core's ExceptionUtil: prints what the renderer catches.
 */
package com.melravan.mapcore;

public class ExceptionUtil {
    public static void exceptionLogPrint(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
