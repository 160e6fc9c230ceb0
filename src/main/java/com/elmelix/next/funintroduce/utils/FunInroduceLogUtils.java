/*
 * Static logging helpers that write to a file log under one fixed tag. Each passes its format
 * string through CbuLogUtil.getVersionNameAndFormat before handing it and the arguments to the
 * matching FileLog level.
 */
package com.elmelix.next.funintroduce.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 功能介绍日志工具类
 */
public class FunInroduceLogUtils {

    private static final String TAG = "FunIntroduceLog";

    private FunInroduceLogUtils() {
    }

    /**
     * The logger is fetched from FileLogFactory on every call rather than held in a field.
     */
    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static String getTag() {
        return TAG;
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
     * Uses the throwable's own message as the format string, without the version formatting the
     * other methods apply.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }

}
