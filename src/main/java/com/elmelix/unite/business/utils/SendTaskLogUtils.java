/*
 * Static front for the FileLog under the tag SendTask. Each level method prefixes the format with
 * device and app version through CbuLogUtil and forwards the arguments unchanged. e(Throwable)
 * logs the throwable with its own message and no prefix.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class SendTaskLogUtils {

    private static final String TAG = "SendTask";

    private SendTaskLogUtils() {

    }

    /**
     * Fetched from the factory on every call rather than kept in a field.
     */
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
}
