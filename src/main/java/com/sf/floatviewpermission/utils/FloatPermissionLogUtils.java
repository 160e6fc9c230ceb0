/*
 * Static logging helpers that pass every call to the FileLog obtained for the fixed tag
 * "FloatPermission". Each call first passes the format through CbuLogUtil.getVersionNameAndFormat.
 */
package com.sf.floatviewpermission.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class FloatPermissionLogUtils {

    private final static String TAG = "FloatPermission";

    /**
     * The constructor is private because the class only offers static methods.
     */
    private FloatPermissionLogUtils() {
    }

    /**
     * The FileLog is looked up again on every call rather than cached.
     */
    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... objects) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), objects);
    }

    public static void d(String format, Object... objects) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), objects);
    }

    public static void w(String format, Object... objects) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), objects);
    }

    public static void e(String format, Object... objects) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), objects);
    }

    public static void e(Throwable t, String format, Object... objects) {
        getFileLog().e(t, CbuLogUtil.getVersionNameAndFormat(format), objects);
    }

    /**
     * The throwable's own message is used as the text, and that message can be null.
     */
    public static void e(final Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

}
