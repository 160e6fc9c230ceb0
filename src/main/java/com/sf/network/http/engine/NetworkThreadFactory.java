package com.sf.network.http.engine;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the engine's pool threads "<name>-<n>". */
public class NetworkThreadFactory implements ThreadFactory {

    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger();

    public NetworkThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, mName + "-" + mCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
