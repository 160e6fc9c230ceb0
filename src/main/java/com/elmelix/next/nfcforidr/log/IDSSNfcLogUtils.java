/*
 * Static logging facade that writes to the file log registered under the tag "IDSSNfc", fetching
 * it from FileLogFactory on every call. Each message is first passed through
 * CbuLogUtil.getVersionNameAndFormat before the varargs are handed to the matching FileLog level.
 * The private constructor keeps the class from being instantiated.
 */
package com.elmelix.next.nfcforidr.log;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * @Description: IDSSNfc 的日志工具类
 */
public class IDSSNfcLogUtils {

    private static final String TAG = "IDSSNfc" ;

    public static FileLog getFileLog(){
         return FileLogFactory.get(TAG);
    }

    private IDSSNfcLogUtils() { }

    public static void e(Throwable tr) {
        // The throwable's own message is used as the format string as is, without going through
        // getVersionNameAndFormat like the other methods.
        getFileLog().e(tr, tr.getMessage());
    }

    public static void e(String message, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    public static void e(Throwable tr, String message, Object... args) {
        getFileLog().e(tr, CbuLogUtil.getVersionNameAndFormat(message), args);
    }

    public static void v(String message, Object... objects) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(message), objects);
    }

    public static void d(String message, Object... objects) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(message), objects);
    }

    public static void w(String message, Object... objects) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(message), objects);
    }


}
