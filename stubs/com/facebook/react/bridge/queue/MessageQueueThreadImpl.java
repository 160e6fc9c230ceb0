/* Stand-in for React Native's bridge queues (old architecture): a queue is a Looper's Handler. */
package com.facebook.react.bridge.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class MessageQueueThreadImpl implements MessageQueueThread {
    private final String mName;
    private final Looper mLooper;
    private final Handler mHandler;

    private MessageQueueThreadImpl(String name, Looper looper) {
        mName = name;
        mLooper = looper;
        mHandler = new Handler(looper);
    }

    public static MessageQueueThreadImpl forMainLooper() {
        return new MessageQueueThreadImpl("main_ui", Looper.getMainLooper());
    }

    public static MessageQueueThreadImpl startNewBackgroundThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new MessageQueueThreadImpl(name, thread.getLooper());
    }

    @Override
    public void runOnQueue(Runnable runnable) {
        mHandler.post(runnable);
    }

    @Override
    public <T> Future<T> callOnQueue(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        runOnQueue(task);
        return task;
    }

    @Override
    public boolean isOnThread() {
        return mLooper.getThread() == Thread.currentThread();
    }

    @Override
    public void assertIsOnThread() {
        assertIsOnThread("Expected to be on " + mName);
    }

    @Override
    public void assertIsOnThread(String message) {
        if (!isOnThread()) {
            throw new IllegalStateException(message);
        }
    }

    @Override
    public void quitSynchronous() {
        if (mLooper != Looper.getMainLooper()) {
            mLooper.quitSafely();
        }
    }

    public Looper getLooper() {
        return mLooper;
    }

    public String getName() {
        return mName;
    }
}
