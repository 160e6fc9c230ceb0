/*
 * Sends feedback-module logging to one shared file logger, looked up by a fixed tag on every call.
 * Static level-specific wrappers pass a format string and its arguments through to that logger.
 * The two-string d overload builds the message itself, as a month-day-hour-minute timestamp
 * followed by the caller's tag and text.
 */
package com.elmelix.unite.feedback.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.artemis.util.DateUtils;

/**
 * 反馈的LogUtil
 */
public class UcLogUtil {

    private static final String TAG = "uniteMain";

    private UcLogUtil() {
    }

    public static FileLog getFileLog() {

        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(format,args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(format,args);
    }

    public static void d(String tag, String msg) {

        d("%s  %s: %s", DateUtils.getMMddHHmmTime(), tag, msg);
    }

    public static void w(String format, Object... args) {

        getFileLog().w(format,args);
    }

    public static void e(String format, Object... args) {

        getFileLog().e(format,args);
    }

    public static void e(Throwable tr, String format, Object... args) {

        getFileLog().e(tr,format,args);

    }

    public static void e(Throwable t) {
        // The throwable's own message becomes the format text, so t must not be null; a null
        // message is handed on as it is.
        getFileLog().e(t,t.getMessage());
    }
}
