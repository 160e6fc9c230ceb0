/*
 * Logs a debug snapshot of all live threads: it climbs to the root thread group, copies its active
 * threads into an array and writes one line per thread with id, name and state.
 */
package com.elmelix.unite.digitalplatform.module.mine.utils;

import com.elmelix.unite.RecorderLogUtils;

public class ThreadMoniter {

    public void threadCount() {
        ThreadGroup parentThread;
        // 向上找到根线程组
        for (parentThread = Thread.currentThread().getThreadGroup(); parentThread.getParent() != null; parentThread = parentThread.getParent()) {

        }
        // activeCount is only an estimate, so enumerate may fill fewer slots and leave nulls,
        // which the loop skips.
        int noThreads = parentThread.activeCount();
        Thread lstThreads[] = new Thread[noThreads];
        parentThread.enumerate(lstThreads);

        RecorderLogUtils.d("ThreadCount=%s", "线程数量：" + noThreads);
        for (Thread thread : lstThreads) {
            if (thread == null) {
                continue;
            }
            RecorderLogUtils.d("ThreadCount=%s", "线程数量：" + noThreads + " 线程id：" + thread.getId() + " 线程名称：" + thread.getName() + " 线程状态：" + thread.getState());
        }
    }
}
