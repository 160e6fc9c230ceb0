/*
 * Formats log messages from printf-style arguments and forwards them to LogPrintWrapper at the
 * matching level.
 */
package com.elmelix.printer.bluetooth;

import com.elmelix.printer.bluetooth.log.LogPrintWrapper;

import java.util.Locale;

/**
 * 日志类
 */
public class BluetoothLog {

    private BluetoothLog() {
    }

    public static void v(String format, Object... args) {
        String msg = format(format, args);
        LogPrintWrapper.v(msg);
    }

    public static void d(String format, Object... args) {
        String msg = format(format, args);
        LogPrintWrapper.d(msg);
    }

    public static void w(String format, Object... args) {
        String msg = format(format, args);
        LogPrintWrapper.w(msg);
    }

    public static void e(String format, Object... args) {
        String msg = format(format, args);
        LogPrintWrapper.e(msg);
    }

    public static void e(Throwable tr, String format, Object... args) {
        String msg = format(format, args);
        LogPrintWrapper.e(tr, msg);
    }

    /**
     * Uses Locale.US so numbers format the same way on every device. A format that does not match
     * its arguments prints a stack trace and yields an empty message rather than throwing to the
     * caller.
     */
    private static String format(String format, Object... args) {
        String msg = "";
        try {
            msg = String.format(Locale.US, format, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

}
