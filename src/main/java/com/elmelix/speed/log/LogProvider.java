/*
 * Holds one process-wide ILog, creating a DefaultLog lazily when none was set.
 */
package com.elmelix.speed.log;

public class LogProvider {

    static ILog mLog;

    public static void setLogImpl(ILog logImpl) {
        mLog = logImpl;
    }

    public static ILog getLogImpl() {
        // Checked on every call, so a later setLogImpl replaces the logger, and setting null
        // brings back a fresh DefaultLog on the next get.
        if (mLog == null) {
            mLog = new DefaultLog();
        }
        return mLog;
    }
}
