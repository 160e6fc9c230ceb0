/* Stand-in for React Native's bridge queues (old architecture). */
package com.facebook.react.bridge.queue;

public class ReactQueueConfiguration {
    private final MessageQueueThread mUIQueueThread;
    private final MessageQueueThread mNativeModulesQueueThread;
    private final MessageQueueThread mJSQueueThread;

    public ReactQueueConfiguration(MessageQueueThread ui, MessageQueueThread nativeModules, MessageQueueThread js) {
        mUIQueueThread = ui;
        mNativeModulesQueueThread = nativeModules;
        mJSQueueThread = js;
    }

    public static ReactQueueConfiguration create() {
        return new ReactQueueConfiguration(MessageQueueThreadImpl.forMainLooper(),
                MessageQueueThreadImpl.startNewBackgroundThread("native_modules"),
                MessageQueueThreadImpl.startNewBackgroundThread("js"));
    }

    public MessageQueueThread getUIQueueThread() {
        return mUIQueueThread;
    }

    public MessageQueueThread getNativeModulesQueueThread() {
        return mNativeModulesQueueThread;
    }

    public MessageQueueThread getJSQueueThread() {
        return mJSQueueThread;
    }

    public void destroy() {
        mNativeModulesQueueThread.quitSynchronous();
        mJSQueueThread.quitSynchronous();
    }
}
