/*
 * Sends log calls to the file log named "uniteMain", and each format string passes through
 * CbuLogUtil.getVersionNameAndFormat before the arguments are applied. getFileLog asks the factory
 * for the log on every call instead of keeping a reference.
 */
package com.elmelix.unite.comuser.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * desc   : 用于userlog的输出
 */
public class UserLogUtils {

    private final static String TAG = "uniteMain";

    private UserLogUtils() {
    }


    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String formatMsg, Object... obj) {
    }

    public static void d(String formatMsg, Object... obj) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(formatMsg), obj);
    }

    public static void w(String formatMsg, Object... obj) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(formatMsg), obj);
    }

    public static void e(String formatMsg, Object... obj) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(formatMsg), obj);
    }

    public static void e(Throwable e, String formatMsg, Object... obj) {
        getFileLog().e(e, CbuLogUtil.getVersionNameAndFormat(formatMsg), obj);
    }

    /**
     * 异常信息统一输出
     *
     * @param e
     */
    public static void e(Throwable e) {
        // The exception message itself is used as the log text and skips the version formatting
        // that the other overloads apply.
        getFileLog().e(e, e.getMessage());
    }

}
