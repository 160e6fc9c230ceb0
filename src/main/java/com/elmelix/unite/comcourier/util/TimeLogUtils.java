/*
 * Returns a file logger under its own tag, and offers a timing check that runs only when
 * HostManagerUtil reports the SIT environment. The check reads the current thread's stack, names
 * the frames at indexes 4 and 5, and passes one line of text to d when the time since the given
 * entry time is over 100 ms.
 */
package com.elmelix.unite.comcourier.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.artemis.HostManagerUtil;

/**
 * <b>Description：</b> Log<br>
 */
public class TimeLogUtils {

    private static final String TAG = "TimeDcter";

    private TimeLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String format, Object... args) {
    }

    public static void e(Throwable tr) {
    }


    /**
     * SIT环境下，方法耗时超过100ms时记录调用栈
     */
    public static void sitEnvTimeBolcklogExcute(long methodEntryTime) {
        if (HostManagerUtil.isEnvSit()) {
            //take a trace and log
            try {
                StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
                if (stacks != null) {
                    // The placeholder names stay in the message when the stack has too few frames
                    // to fill them.
                    String clz4 = "clz4", mtd4 = "mtd4";
                    String clz5 = "clz5", mtd5 = "mtd5";
                    if (stacks.length > 4) {
                        clz4 = stacks[4].getClassName();
                        mtd4 = stacks[4].getMethodName();
                    }
                    if (stacks.length > 5) {
                        clz5 = stacks[5].getClassName();
                        mtd5 = stacks[5].getMethodName();
                    }

                    // Example: with an entry time of 1000 and a current time of 1150, timeGap is
                    // 150, which is above 100, so the line is logged; a gap of exactly 100 is not
                    // logged.
                    long timeGap = System.currentTimeMillis() - methodEntryTime;
                    if (timeGap > 100) {
                        String taskExecuteBlockLG = "cost Time(ms): " + timeGap + " StackTrace54 : " + clz5 + "." + mtd5 + " -- " + clz4 + "." + mtd4;
                        TimeLogUtils.d(taskExecuteBlockLG);
                    }
                }

            } catch (Exception e) {
                // An exception while reading the stack goes to e and does not reach the code being
                // timed.
                TimeLogUtils.e(e);
            }
        }

    }

}
