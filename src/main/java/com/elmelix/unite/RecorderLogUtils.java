/*
 * Routes recorder logging to the file log registered under the tag Recorder. Each message first
 * passes through CbuLogUtil.getVersionNameAndFormat and is then formatted with the varargs. The
 * private constructor keeps the class static-only, and every call looks the log up again through
 * FileLogFactory instead of holding it.
 */
package com.elmelix.unite;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 日志的工具类
 *
 */
public class RecorderLogUtils {

    private static final String TAG = "Recorder";

    private RecorderLogUtils() {
    }

    public static FileLog getFileLog(){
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

    public static void e(Throwable throwable, String message, Object... args) {
        getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    /**
     * The throwable's own message becomes the log text, and getMessage may return null.
     */
    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

}
