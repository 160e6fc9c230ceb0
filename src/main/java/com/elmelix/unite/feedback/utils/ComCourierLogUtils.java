/*
 * Static logging facade that writes to the file log with tag "ComCourier". Each level method looks
 * up the FileLog through FileLogFactory on every call. The format string is passed through
 * CbuLogUtil.getVersionNameAndFormat, and the arguments go unchanged to the matching FileLog
 * level. Callers such as MyReportDetailPresenter pass %s and %d placeholders.
 */
package com.elmelix.unite.feedback.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * ComCourier模块日志管理器
 */
public class ComCourierLogUtils {
    private static final String TAG = "ComCourier";

    private ComCourierLogUtils() {

    }

    /**
     * 获取FileLog
     * @return FileLog对象
     */
    public static FileLog getFileLog() {
        // No instance is cached; the factory is queried for this tag on every log call.
        return FileLogFactory.get(TAG);
    }

    /**
     * v级别的日志输出
     * @param s 待打印的log
     */
    public static void v(String s, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(s), args);
    }

    /**
     * d级别的日志输出
     * @param s 待打印的log
     */
    public static void d(String s, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(s), args);
    }

    /**
     * w级别的日志输出
     * @param s 待打印的log
     */
    public static void w(String s, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(s), args);
    }

    /**
     * e级别的日志输出
     * @param s 待打印的log
     */
    public static void e(String s, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(s), args);
    }

    /**
     * e级别的日志输出
     * @param s 待打印的log
     */
    public static void e(Throwable throwable, String s, Object... args) {
        // The throwable goes to FileLog together with the formatted message.
        getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(s), args);
    }

    /**
     * 输出异常的日志
     * @param throwable 待打印的log
     */
    public static void e(Throwable throwable) {
        // The message is throwable.getMessage(), which is null for exceptions created without one.
        getFileLog().e(throwable, throwable.getMessage());
    }
}
