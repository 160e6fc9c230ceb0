/*
 * Static logging helpers that forward to whatever ILog LogFactory holds for "open-Ops", the tag
 * setOpsLog registers under.
 */
package com.sf.appManager.ops.utils;

import com.sf.appManager.ops.delegate.ILog;
import com.sf.appManager.ops.delegate.LogFactory;

public class OpsConfigLogUtils {

    private OpsConfigLogUtils() {

    }

    private static final String TAG = "open-Ops";

    public static  ILog getFileLog(){
       return  LogFactory.getLog(TAG);
    }


    public static void d(String format, Object... msg) {
        // Formats eagerly even when the logger discards the text; a format with more placeholders
        // than arguments throws.
        String logContent = String.format(format, msg);
        getFileLog().d(logContent);
    }

    public static void e(Throwable msg) {
        getFileLog().e(msg);
    }

}
