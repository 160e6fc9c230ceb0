/*
 * Static front for the FileLog under the tag TakeTask, which ErrorUtil also writes to. Level
 * methods prefix the format with device and app version through CbuLogUtil. e(Throwable) uses the
 * throwable's message without the prefix, and logWithCaller forwards a prefixed format to
 * FileLog.logWithCaller.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class TakeTaskLogUtils {

    private static final String TAG = "TakeTask";

    private TakeTaskLogUtils() {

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

    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }

    /**
     * The null and 4 are passed straight through to FileLog.logWithCaller, which gives them their
     * meaning.
     */
    public static void logWithCaller(String format, Object... args) {
        getFileLog().logWithCaller(null, 4, CbuLogUtil.getVersionNameAndFormat(format), args);
    }
}
