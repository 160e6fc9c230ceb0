/*
 * Static front for the file log named PushLog. Each level method fetches the logger from
 * FileLogFactory on every call and passes the message through CbuLogUtil.getVersionNameAndFormat
 * before handing it, with its arguments, to the logger.
 */
package com.elmelix.unite.messagemodule.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class PushLogUtils {

    private static final String TAG = "PushLog";

    private PushLogUtils(){}

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String message, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    public static void d(String message, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    public static void w(String message, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    public static void e(String message, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * Logs the throwable with its own message as the text, without the version formatting the
     * other methods apply.
     */
    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

    public static void e(Throwable throwable, String message, Object... args) {
        getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * Writes only in debug builds; in release builds these records are dropped.
     */
    public static void recordRepeatMessage(Object... args) {
        if (BuildConfig.DEBUG) {
            d("%s", args);
        }
    }

}
