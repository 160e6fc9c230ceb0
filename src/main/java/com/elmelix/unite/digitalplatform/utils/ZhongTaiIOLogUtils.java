/*
 * Writes file logs under the fixed tag "ZhongTaiIO". Each level method looks up the FileLog from
 * FileLogFactory on every call and passes the message through CbuLogUtil.getVersionNameAndFormat
 * before forwarding the arguments.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 中台写入文件日志
 */
public class ZhongTaiIOLogUtils {

    private static final String TAG = "ZhongTaiIO";

    private ZhongTaiIOLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String msg, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void w(String msg, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void e(String msg, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(msg), args);
    }

    public static void e(Throwable tr, String msg, Object... args) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(msg), args);
    }
    /**
     * Uses the throwable's own message as-is, without the version formatting the other methods
     * apply.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr,tr.getMessage());
    }
}
