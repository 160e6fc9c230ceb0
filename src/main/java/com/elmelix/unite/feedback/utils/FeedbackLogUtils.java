/*
 * Static logging facade that writes to the file log with tag "FeedbackLog". Each level method
 * looks up the FileLog through FileLogFactory per call. The format string is passed through
 * CbuLogUtil.getVersionNameAndFormat, and the varargs go unchanged to the same level on FileLog.
 * getTag exposes the tag so other code can address the same log.
 */
package com.elmelix.unite.feedback.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * Feedback模块日志管理器
 */
public class FeedbackLogUtils {
    private static final String TAG = "FeedbackLog";

    private FeedbackLogUtils() {

    }

    /**
     * 获取FileLog
     */
    public static FileLog getFileLog() {
        // Not cached; every log call repeats this factory lookup for the tag.
        return FileLogFactory.get(TAG);
    }

    /**
     * 获取TAG
     * @return TAG值
     */
    public static String getTag() {
        // Returns the same tag used for the FileLog lookup.
        return TAG;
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
        getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(s), args);
    }

    /**
     * 输出异常的日志
     * @param throwable 待打印的log
     */
    public static void e(Throwable throwable) {
        // Logs under throwable.getMessage(), which may be null when the exception has no message.
        getFileLog().e(throwable, throwable.getMessage());
    }
}
