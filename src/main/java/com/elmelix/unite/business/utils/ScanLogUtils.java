/*
 * Static front for the FileLog under the tag countScan. Each method prefixes the format with the
 * device and version string from CbuLogUtil before forwarding the format and arguments. There is
 * no single-argument e(Throwable) here, so throwables go through e(tr, format, args).
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class ScanLogUtils {
    private static final String TAG = "countScan";

    private ScanLogUtils() {

    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        // args is passed as the varargs array, not as one element.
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
}
