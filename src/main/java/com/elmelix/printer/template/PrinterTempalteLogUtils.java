/*
 * Routes formatted log calls to the FileLog that FileLogFactory returns for the fixed tag
 * printerTemplate, looking it up again on every call. Each level passes its format and arguments
 * straight through, and the throwable-only error overload calls the two-argument form with a null
 * format.
 */
package com.elmelix.printer.template;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * 打印模板日志工具类.
 */
public class PrinterTempalteLogUtils {
    private static final String TAG = "printerTemplate";

    private PrinterTempalteLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(format, args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(format, args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(format, args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(format, args);
    }

    public static void e(Throwable tr, String format, Object... args) {
        getFileLog().e(tr, format, args);
    }

    public static void e(Throwable tr) {
        e(tr, null);
    }
}
