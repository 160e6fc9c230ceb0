package com.elmelix.basestore.sflog;

import android.os.Environment;

import com.sf.sflog.kernelimpl.SFLog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file logs by module: {@link #d} writes a line into the module's log under
 * {@code sf-express/com.elmelix.next.hmt/fylog/<module>/}, where the log upload collects them.
 */
public class FLogFactory {
    private static volatile FLogFactory sInstance;

    /** 缓存日志，模块名: 日志对象 */
    public final Map<String, SFLog> cached = new ConcurrentHashMap<>();

    private FLogFactory() {
    }

    public static FLogFactory getInstance() {
        if (sInstance == null) {
            synchronized (FLogFactory.class) {
                if (sInstance == null) {
                    sInstance = new FLogFactory();
                }
            }
        }
        return sInstance;
    }

    public static void d(String module, String msg) {
        if (module == null || msg == null) {
            return;
        }
        getInstance().get(module).d(msg);
    }

    private SFLog get(String module) {
        SFLog log = cached.get(module);
        if (log == null) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/sf-express/com.elmelix.next.hmt/fylog/" + module);
            log = new SFLog(dir);
            SFLog old = cached.putIfAbsent(module, log);
            if (old != null) {
                log = old;
            }
        }
        return log;
    }
}
