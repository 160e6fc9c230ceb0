package com.elmelix.hook;

import android.os.StrictMode;

/**
 * 线程检查：开启后主线程上的磁盘读写、网络访问和耗时调用被记录到日志
 */
public class ThreadHook {

    private static boolean sEnabled;

    private ThreadHook() {
    }

    /** 开启线程检查；重复调用只生效一次 */
    public static synchronized void enableThreadHook() {
        if (sEnabled) {
            return;
        }
        sEnabled = true;
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy())
                .detectAll()
                .penaltyLog()
                .build());
    }
}
