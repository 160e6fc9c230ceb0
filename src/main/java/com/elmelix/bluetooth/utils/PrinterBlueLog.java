/*
 * Static logging front end that sends every message to the FileLog registered under the
 * PrinterBlue tag. Each format string passes through CbuLogUtil.getVersionNameAndFormat before the
 * arguments are applied.
 */
package com.elmelix.bluetooth.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class PrinterBlueLog {

    private PrinterBlueLog() {
    }

    private static final String TAG = "PrinterBlue";

    public static FileLog getFileLog() {
        // The logger is looked up on every call rather than cached.
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);

    }

    public static void e(Throwable t, String format, Object... args) {

        getFileLog().e(t, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable t) {
        // The throwable's message serves as the format string, with no extra arguments.
        getFileLog().e(t, t.getMessage());
    }

}
