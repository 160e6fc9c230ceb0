/*
 * Keeps a registry of ILog instances by tag inside a lazily created singleton. setOpsLog stores a
 * logger under ILog.logTag, and getLog returns the logger for a tag or caches the no-op DefaultLog
 * for unknown tags.
 */
package com.sf.appManager.ops.delegate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Log输出，使用策略模式
 */
public class LogFactory {
    private static ILog defaultLog = new DefaultLog();
    //这里保持一个引用，避免重复构建
    private final Map<String, ILog> cached = new ConcurrentHashMap<String, ILog>();

    /**
     * The holder class delays building the singleton until first use, and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static final class LogHolder {
        private final static LogFactory singleton = new LogFactory();
    }


    public static void setOpsLog(ILog opsLog) {
        LogHolder.singleton.cached.put(ILog.logTag, opsLog);
    }


    /**
     * Once a tag holds the fallback, it stays until setOpsLog overwrites that same tag.
     */
    public static synchronized ILog getLog(String type) {
        ILog log = LogHolder.singleton.cached.get(type);
        if (log == null) {
            log = defaultLog;
            LogHolder.singleton.cached.put(type, log);
        }
        return log;
    }
}
