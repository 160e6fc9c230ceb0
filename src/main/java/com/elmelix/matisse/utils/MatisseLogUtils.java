/*
 * Static file-logging helper that cannot be instantiated. Each method fetches the FileLog for the
 * "Matisse" tag from FileLogFactory, passes the format string through
 * CbuLogUtil.getVersionNameAndFormat, and then logs it at the matching level with the given
 * arguments.
 */
package com.elmelix.matisse.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 *
 * desc   : 日志帮助类,对外可用
 */
public class MatisseLogUtils {

    private static final String TAG = "Matisse";

    private MatisseLogUtils() {
    }

    public static FileLog getFileLog() {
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

    public static void e(Throwable tr, String format, Object... args) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * Logs the throwable with its own message as the text and skips the version-name formatting
     * the other methods apply; tr must not be null, because getMessage is called on it.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }
}
