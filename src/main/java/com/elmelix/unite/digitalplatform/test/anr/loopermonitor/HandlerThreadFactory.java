package com.elmelix.unite.digitalplatform.test.anr.loopermonitor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The two background threads of the ANR monitor: one that times the samplers, one that writes the log.
 */
public final class HandlerThreadFactory {
    private static final HandlerThreadWrapper sTimerThread = new HandlerThreadWrapper("anr-timer");
    private static final HandlerThreadWrapper sWriteLogThread = new HandlerThreadWrapper("anr-writer");

    private HandlerThreadFactory() {
    }

    public static Handler getTimerThreadHandler() {
        return sTimerThread.getHandler();
    }

    public static Handler getWriteLogThreadHandler() {
        return sWriteLogThread.getHandler();
    }

    private static class HandlerThreadWrapper {
        private final Handler handler;

        HandlerThreadWrapper(String name) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        Handler getHandler() {
            return handler;
        }
    }
}
