/*
 * Runs a single static WatchThread that watches the JS, native-modules and UI queue threads of a
 * React context. install stops any earlier watcher, then starts a new one on the context's queues.
 * The setters forward to the current watcher and do nothing before install or after stop has
 * cleared it.
 */
package com.belralio.watchdog;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.queue.MessageQueueThread;

public class HandlerStallWatchDog {

    private static WatchThread mWatchQueueThread = null;

    public static void install(ReactContext mReactContext) {
        // Stopping first keeps at most one watcher running when install is called again, for
        // example after a context reload.
        stop();


        // Needs a context whose catalyst instance is already set up, because all three queue
        // threads come from its queue configuration.
        MessageQueueThread mJSQueueThread = mReactContext.getCatalystInstance().getReactQueueConfiguration().getJSQueueThread();
        MessageQueueThread mNMQueueThread = mReactContext.getCatalystInstance().getReactQueueConfiguration().getNativeModulesQueueThread();
        MessageQueueThread mUIQueueThread = mReactContext.getCatalystInstance().getReactQueueConfiguration().getUIQueueThread();
        mWatchQueueThread = new WatchThread(mJSQueueThread, mNMQueueThread, mUIQueueThread);
        mWatchQueueThread.setName("RN-Thread-WatchDog");

        mWatchQueueThread.start();
    }

    public WatchThread getWatchQueueThread() {
        return mWatchQueueThread;
    }

    public static void stop() {
        // A watcher whose interrupt flag is already set is neither joined nor cleared, so the
        // field keeps pointing at it.
        if (mWatchQueueThread == null || mWatchQueueThread.isInterrupted()) return;
        try {
            mWatchQueueThread.interrupt();
            // Waits for the run loop to end, which happens when the interrupt breaks its sleep.
            mWatchQueueThread.join();
            mWatchQueueThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void setStallInterceptor(WatchThread.StallInterceptor interceptor){
        if (mWatchQueueThread == null) return;

        mWatchQueueThread.setStallInterceptor(interceptor);
    }

    public static  void setTimeout(long time){
        if(mWatchQueueThread == null) return;

        mWatchQueueThread.setTimeoutInterval(time);
    }
}
