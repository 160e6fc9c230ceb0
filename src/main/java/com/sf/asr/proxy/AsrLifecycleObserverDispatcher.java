/*
 * Singleton fan-out for ASR lifecycle events: each event is passed in turn to every observer
 * registered here. The dispatcher is itself an AsrLifecycleObserver, so it can stand in wherever a
 * single observer is expected. Its set is copy-on-write, so each loop walks a snapshot, and
 * observers can be added during a dispatch without a ConcurrentModificationException. onFinish
 * drops observers that return true, and shouldDisableWakeupOnFinish ORs the answers of all
 * observers.
 */
package com.sf.asr.proxy;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.protocol.AsrLifecycleObserver;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AsrLifecycleObserverDispatcher implements AsrLifecycleObserver {

    private static final String TAG = "AsrLifecycleObserverDispatcher-";

    /**
     * Membership uses equals, so an AsrLifecycleAdapter whose id is already present is not added a
     * second time.
     */
    private final CopyOnWriteArraySet<AsrLifecycleObserver> mCallbackSet = new CopyOnWriteArraySet<>();

    private AsrLifecycleObserverDispatcher() {
    }

    public void addAsrLifecycleObserver(final AsrLifecycleObserver wakeUpController) {
        mCallbackSet.add(wakeUpController);
    }

    public static AsrLifecycleObserverDispatcher getInstance() {
        return AsrLifecycleObserverDispatcherHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class AsrLifecycleObserverDispatcherHolder {
        private static final AsrLifecycleObserverDispatcher INSTANCE = new AsrLifecycleObserverDispatcher();
    }


    @Override
    public void onWakeUp(String data) {
        ASRLogger.d(TAG + ",onWakeUp " + data);
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            hostCallback.onWakeUp(data);
        }
    }

    @Override
    public void onOutput(String text) {
        ASRLogger.d(TAG + ",onOutput " + text);
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            hostCallback.onOutput(text);
        }
    }

    @Override
    public void onTextRecognized(String text) {
        ASRLogger.d(TAG + ",onTextRecognized " + text);
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            hostCallback.onTextRecognized(text);
        }
    }

    @Override
    public boolean onFinish(int code, String msg) {
        ASRLogger.d(TAG + ",onError " + msg);
        // Observers that ask to be cleared are collected first and removed in one removeAll after
        // the loop, so every observer is still told of the finish; e.g. if A returns true and B
        // returns false, only A is removed.
        final Set<AsrLifecycleObserver> shouldClearCallback = new HashSet<>();
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            if (hostCallback.onFinish(code, msg)) {
                shouldClearCallback.add(hostCallback);
            }
        }
        mCallbackSet.removeAll(shouldClearCallback);
        // Always false, so the dispatcher never asks its own caller to clear it.
        return false;
    }


    @Override
    public void onError(int code, String msg) {
        ASRLogger.d(TAG + ",onError " + msg);
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            hostCallback.onError(code, msg);
        }
    }


    @Override
    public void onStateChange(boolean isContinue) {
        ASRLogger.d(TAG + ",onStateChange " + isContinue);
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            hostCallback.onStateChange(isContinue);
        }
    }


    @Override
    public boolean shouldDisableWakeupOnFinish() {
        // A non-short-circuit OR: every observer is asked, and a single true is enough. With no
        // observers the result stays false.
        boolean disable = false;
        ASRLogger.d(TAG + "shouldDisableWakeupOnFinish , host register size :" + mCallbackSet.size());
        for (AsrLifecycleObserver hostCallback : mCallbackSet) {
            disable |= hostCallback.shouldDisableWakeupOnFinish();
        }
        ASRLogger.d(TAG + "shouldDisableWakeupOnFinish = " + disable);
        return disable;
    }
}
