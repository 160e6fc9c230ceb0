/* Stand-in for React Native's bridge queues (old architecture). */
package com.facebook.react.bridge.queue;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface MessageQueueThread {
    void runOnQueue(Runnable runnable);

    <T> Future<T> callOnQueue(Callable<T> callable);

    boolean isOnThread();

    void assertIsOnThread();

    void assertIsOnThread(String message);

    void quitSynchronous();
}
