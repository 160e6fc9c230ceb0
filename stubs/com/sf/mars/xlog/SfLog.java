/*
 * Stand-in for the Java log facade of the binary SF Mars SDK (com.sf.mars.xlog.SfLog), whose native
 * xlog appender is not available here. Lines go to logcat and, once an appender is set with setLogImp,
 * to it as well.
 */
package com.sf.mars.xlog;

import android.util.Log;

public class SfLog {

    /** The appender that takes each formatted line (SfXlog writes them to a file). */
    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderClose();
    }

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    /** Whether an appender has been opened in this process. */
    public static boolean isLoad() {
        return logImp != null;
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    public static void d(String tag, String format, Object... args) {
        write(LEVEL_DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        write(LEVEL_INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        write(LEVEL_WARNING, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        write(LEVEL_ERROR, tag, format, args);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = format(format, args);
        write(LEVEL_ERROR, tag, (msg == null ? "" : msg) + "  " + Log.getStackTraceString(tr));
    }

    private static void write(int level, String tag, String format, Object... args) {
        String msg = format(format, args);
        Log.println(level == LEVEL_ERROR ? Log.ERROR : level == LEVEL_WARNING ? Log.WARN
                : level == LEVEL_INFO ? Log.INFO : Log.DEBUG, tag, String.valueOf(msg));
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, msg);
        }
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }
}
