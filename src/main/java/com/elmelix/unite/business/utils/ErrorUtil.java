/*
 * Central error hook that logs every throwable to the TakeTask log and then escalates only Errors
 * and RuntimeExceptions that are not BaseException. In debug builds those are rethrown wrapped in
 * UnCrashThrowable with the tag. In release builds they are written again to the business log as a
 * warning and the call returns normally.
 */
package com.elmelix.unite.business.utils;

import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.exception.UnCrashThrowable;

/**
 * 错误、异常处理
 */
public class ErrorUtil {

    private static final String TAG = "UNITE-ERROR-onError";

    /**
     * 警告日志的Tag
     */
    private static final String TAG_WARNING = "UNITE-ERROR-WARNING";

    /**
     * Error 或非 BaseException 的 RuntimeException：Debug 下抛出，否则记警告日志
     */
    public static void error(Throwable t) {
        //写一份日志
        TakeTaskLogUtils.e(t, "%s", TAG);
        //处理 throw
        if ((t instanceof Error) || ((t instanceof RuntimeException) && !(t instanceof BaseException))) {
            //Debug -throw
            if (BuildConfig.DEBUG)
                throw new UnCrashThrowable(t, TAG);
                //非Debug 打印警告日志
            else
                BusinessLogUtils.e(t, "%s", TAG_WARNING);
        }
    }

}
