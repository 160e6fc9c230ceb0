/*
 * Static logging facade: every call goes to the FileLog registered under the IDSSOcr tag, and each
 * format string first passes through CbuLogUtil.getVersionNameAndFormat.
 */
package com.elmelix.next.ocrforidr.log;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class IDSSOcrLogUtils {
    private final static String TAG = "IDSSOcr";

    private IDSSOcrLogUtils() {
    }

    /**
     * Fetched from FileLogFactory on each call; nothing is cached here.
     */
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

    public static void e(Throwable tr, String format, Object... args) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * Logs the throwable's own message without the version formatting the other methods apply; a
     * null tr throws NullPointerException at getMessage.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }
}
