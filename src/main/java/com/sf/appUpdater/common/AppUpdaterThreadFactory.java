/*
 * Builds threads for executors, named prefix-N with N counting from 1 for each factory; each
 * thread is non-daemon and drops to Android background priority when it begins running.
 */
package com.sf.appUpdater.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUpdaterThreadFactory implements ThreadFactory {
    private AtomicInteger count = new AtomicInteger(1);
    private String prefix;

    public AppUpdaterThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new AppUpdaterThread(r, prefix + "-" + count.getAndIncrement());
        t.setDaemon(false);
        return t;
    }

    private static class AppUpdaterThread extends Thread {

        public AppUpdaterThread(Runnable target, String name) {
            super(target, name);
        }

        @Override
        public void run() {
            // Set inside run so the priority applies to the new thread itself, not to the thread
            // that created it.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

}
