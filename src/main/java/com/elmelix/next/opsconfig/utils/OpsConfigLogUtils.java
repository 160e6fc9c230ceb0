/*
 * Logging facade that sends each message to the file log obtained for the "OpsConfig" tag. The
 * format string first passes through CbuLogUtil.getVersionNameAndFormat, and the level methods
 * differ only in which FileLog method they call.
 */
package com.elmelix.next.opsconfig.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class OpsConfigLogUtils {

    private static final String TAG = "OpsConfig";

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private OpsConfigLogUtils() {

    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    /**
     * 详细日志 记录一般日志，这部分日志能让你了解大量细节
     */
    public static void v(String format, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), args);
    }


    /**
     * 调试日志，比如选中的Item等
     */
    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }


    /**
     * 警告信息，比如请求超时等错误
     */
    public static void w(String format, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * 错误信息
     */
    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * 错误信息
     */
    public static void e(Throwable e, String format, Object... args) {
        getFileLog().e(e, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * Logs the throwable with its own message as the text and skips the version formatting the
     * other methods apply; Throwable.getMessage can be null.
     */
    public static void e(Throwable e){
        getFileLog().e(e, e.getMessage());
    }

}
