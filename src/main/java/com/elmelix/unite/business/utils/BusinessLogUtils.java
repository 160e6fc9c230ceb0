/*
 * Static front for the FileLog that FileLogFactory returns for the tag comBusiness. Each level
 * method first runs its format through CbuLogUtil.getVersionNameAndFormat, so every line starts
 * with a device and app version prefix, and then forwards the format and varargs unchanged. The
 * one-argument e(Throwable) skips that prefix and uses the throwable's own message as the text.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class BusinessLogUtils {

    private static final String TAG = "comBusiness";

    private BusinessLogUtils() {

    }

    /**
     * Fetched from the factory on every call rather than kept in a field.
     */
    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        // args is handed over as the varargs array itself, not as a single nested element.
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
     * No version prefix is added here, and no format arguments follow the message.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }
}
