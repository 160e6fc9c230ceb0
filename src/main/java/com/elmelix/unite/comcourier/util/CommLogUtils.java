/*
 * Holds the "ComCourier" tag and returns the file logger that FileLogFactory keeps under that tag;
 * the private constructor stops instances from being created.
 */
package com.elmelix.unite.comcourier.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class CommLogUtils {


    public static final String TAG = "ComCourier";

    private CommLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String format, Object... args) {
    }

    public static void e(String format, Object... args) {
    }

    public static void e(Throwable tr, String format, Object... args) {
    }

    public static void e(Throwable tr) {
    }
}
