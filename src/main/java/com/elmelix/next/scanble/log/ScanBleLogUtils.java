/*
 * Static logging wrapper for the scan feature that writes every message to the file logger
 * registered under one fixed tag. Each method except e(Throwable) first passes the text through
 * CbuLogUtil.getVersionNameAndFormat, then forwards the arguments unchanged.
 */
package com.elmelix.next.scanble.log;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class ScanBleLogUtils {

    private static final String TAG = "ScanBle";

    private ScanBleLogUtils() {
    }


    public static FileLog getFileLog() {
        // Looks the logger up by tag on every call instead of caching it, so each helper below
        // goes through the factory.
        return FileLogFactory.get(TAG);
    }


    public static void v(String text, Object... params) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void d(String text, Object... params) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void w(String text, Object... params) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void e(String text, Object... params) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void e(Throwable tr, String text, Object... params) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(text), params);
    }

    public static void e(Throwable tr) {
        // Unlike the other overloads, the message is the throwable's own message and is not run
        // through getVersionNameAndFormat; it is null when the throwable carries none.
        getFileLog().e(tr, tr.getMessage());
    }
}
