/*
 * Detects stalled React Native queue threads by round trips. Each round sets the JS,
 * native-modules and UI ticks to the timeout, posts a runnable to each queue that sets its tick
 * back to zero, then sleeps for the timeout. A tick that is still non-zero afterwards means that
 * queue did not run its runnable in time, and the interceptor is told which one. An interrupt
 * during the sleep goes to the interruption listener and ends the thread.
 */
package com.belralio.watchdog;

import android.util.Log;

import com.facebook.react.bridge.queue.MessageQueueThread;

public class WatchThread extends Thread {
    public interface StallListener {
        void onHandlerStalling(SatllError error);
    }

    public interface StallInterceptor {
        /**
         * Receives the tick value and the label "js", "nm" or "ui"; run ignores the returned
         * value.
         */
        long intercept(long ms, String handlerType);
    }

    public interface InterruptionListener {
        void onInterrupted(InterruptedException exception);
    }

    private static final StallListener DEFAULT_STALL_LISTENER = new StallListener() {
        @Override
        public void onHandlerStalling(SatllError error) { }
    };

    private static final StallInterceptor DEFAULT_STALL_INTERCEPTOR = new StallInterceptor(){
        @Override
        public long intercept(long ms, String handlerType) { return 0; }
    };

    private static final InterruptionListener DEFAULT_INTERRUPTION_LISTENER = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            Log.w("WatchThread", "Interrupted: " + exception.getMessage());
        }
    };

    /**
     * In milliseconds, and used as both the sleep length and the tick value until
     * setTimeoutInterval changes it.
     */
    private static final int DEFAULT_ANR_TIMEOUT = 3000;

    private long mTimeoutInterval = DEFAULT_ANR_TIMEOUT;

    /**
     * Volatile because the watch thread writes these and the queue threads zero them through the
     * tickers.
     */
    private volatile long mJSTick = 0;
    private volatile long mNMTick = 0;
    private volatile long mUITick = 0;

    private final MessageQueueThread mJSQueueThread;
    private final MessageQueueThread mNMQueueThread;
    private final MessageQueueThread mUIQueueThread;

    private InterruptionListener mInterruptionListener = DEFAULT_INTERRUPTION_LISTENER;
    private StallListener mStallListener = DEFAULT_STALL_LISTENER;

    private StallInterceptor mStallInterceptor = DEFAULT_STALL_INTERCEPTOR;
    private boolean mIgnoreDebugger = false;

    /**
     * Runs on the JS queue; its zero tells the watcher the queue reached this task.
     */
    final private Runnable mJSTicker = new Runnable() {
        @Override
        public void run() { mJSTick = 0; }
    };

    final private Runnable mNMTicker = new Runnable() {
        @Override
        public void run() { mNMTick = 0; }
    };

    final private Runnable mUITicker = new Runnable() {
        @Override
        public void run() { mUITick = 0; }
    };



    public WatchThread(MessageQueueThread mJSQueueThread, MessageQueueThread mNMQueueThread, MessageQueueThread mUIQueueThread){
        this.mJSQueueThread = mJSQueueThread;
        this.mNMQueueThread = mNMQueueThread;
        this.mUIQueueThread = mUIQueueThread;
    }

    public long getTimeoutInterval() {
        return mTimeoutInterval;
    }

    /**
     * A new value takes effect at the start of the next round, because run reads it once per
     * round.
     */
    public void setTimeoutInterval(long timeoutInterval) {
        mTimeoutInterval = timeoutInterval;
    }

    public void setInterruptionListener(InterruptionListener listener) {
        mInterruptionListener = listener;
    }

    public void setStallListener(StallListener listener) {
        mStallListener = listener;
    }

    public void setStallInterceptor(StallInterceptor interceptor) {
        mStallInterceptor = interceptor;
    }

    @Override
    public void run() {
        // An interrupt that arrives outside the sleep leaves the flag set, so the next sleep
        // throws at once and the loop still exits through the catch.
        while (!isInterrupted()) {
            // Taken once so the ticks and the sleep in this round use the same interval, even if
            // it changes concurrently.
            long timeoutInterval = mTimeoutInterval;

            // Each ticker resets its tick to 0 once its queue processes it
            mJSTick = timeoutInterval;
            mNMTick = timeoutInterval;
            mUITick = timeoutInterval;

            // Posting only after the ticks are set matters: a fast queue could otherwise zero its
            // tick before the reset and be reported as stalled.
            mJSQueueThread.runOnQueue(mJSTicker);
            mNMQueueThread.runOnQueue(mNMTicker);
            mUIQueueThread.runOnQueue(mUITicker);

            try {
                // Example: with 3000, a UI queue busy for the whole 3000 ms still has mUITick
                // equal to 3000 when the sleep ends, so it is reported.
                Thread.sleep(timeoutInterval);
            } catch (InterruptedException e) {
                mInterruptionListener.onInterrupted(e);
                return;
            }

            // The value passed is always this round's interval, because a tick is either that
            // interval or zero.
            if(mJSTick != 0){
                mStallInterceptor.intercept(mJSTick, "js");
            }

            if(mNMTick != 0){
                mStallInterceptor.intercept(mNMTick, "nm");
            }

            if(mUITick != 0){
                mStallInterceptor.intercept(mUITick, "ui");
            }
        }
    }
}
