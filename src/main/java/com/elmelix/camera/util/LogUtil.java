/*
 * Routes camera-module logging to the file logger registered under the tag "CameraLog", fetching
 * it from FileLogFactory on each call. Each overload that takes a format string passes it through
 * CbuLogUtil.getVersionNameAndFormat before the arguments are applied.
 */
package com.elmelix.camera.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class LogUtil {

    public static final String TAG = "CameraLog";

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


    public static void e(Throwable throwable) {
        // The throwable's own message is logged without the version formatting; a null throwable
        // throws NullPointerException here.
        getFileLog().e(throwable, throwable.getMessage());

    }


    public static void e(Throwable throwable, String format,
            Object... args) {
        getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(format),
                args);

    }

}
