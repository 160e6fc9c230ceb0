/* Stand-in for React Native's bridge (old architecture): no JavaScript runs here; see CatalystInstanceImpl. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.common.LifecycleState;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nullable;

public class ReactContext extends ContextWrapper {
    // public: the home screen's view model reads the registered listeners (HomeViewModel.releaseLifecycleView)
    public final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();

    private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;
    private @Nullable CatalystInstance mCatalystInstance;
    private @Nullable WeakReference<Activity> mCurrentActivity;
    private @Nullable NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        if (catalystInstance == null) {
            throw new IllegalArgumentException("CatalystInstance cannot be null.");
        }
        if (mCatalystInstance != null) {
            throw new IllegalStateException("ReactContext has been already initialized");
        }
        mCatalystInstance = catalystInstance;
    }

    public void setNativeModuleCallExceptionHandler(@Nullable NativeModuleCallExceptionHandler handler) {
        mNativeModuleCallExceptionHandler = handler;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (mCatalystInstance == null) {
            throw new RuntimeException("Tried to access a JS module before the React instance was fully set up.");
        }
        return mCatalystInstance.getJSModule(jsInterface);
    }

    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        if (mCatalystInstance == null) {
            throw new RuntimeException("Trying to call native module before CatalystInstance has been set!");
        }
        return mCatalystInstance.hasNativeModule(nativeModuleInterface);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        if (mCatalystInstance == null) {
            throw new RuntimeException("Trying to call native module before CatalystInstance has been set!");
        }
        return mCatalystInstance.getNativeModule(nativeModuleInterface);
    }

    public CatalystInstance getCatalystInstance() {
        if (mCatalystInstance == null) {
            throw new IllegalStateException("CatalystInstance has not been set");
        }
        return mCatalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null && !mCatalystInstance.isDestroyed();
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        if (hasActiveCatalystInstance() && mLifecycleState == LifecycleState.RESUMED) {
            listener.onHostResume();
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    public void onHostResume(@Nullable Activity activity) {
        mLifecycleState = LifecycleState.RESUMED;
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            try {
                listener.onHostResume();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onNewIntent(@Nullable Activity activity, Intent intent) {
        mCurrentActivity = new WeakReference<>(activity);
        for (ActivityEventListener listener : mActivityEventListeners) {
            try {
                listener.onNewIntent(intent);
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onHostPause() {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            try {
                listener.onHostPause();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void onHostDestroy() {
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            try {
                listener.onHostDestroy();
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
        mCurrentActivity = null;
    }

    public void destroy() {
        if (mCatalystInstance != null) {
            mCatalystInstance.destroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            try {
                listener.onActivityResult(activity, requestCode, resultCode, data);
            } catch (RuntimeException e) {
                handleException(e);
            }
        }
    }

    public void handleException(Exception e) {
        if (mNativeModuleCallExceptionHandler != null) {
            mNativeModuleCallExceptionHandler.handleException(e);
        } else if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else {
            throw new RuntimeException(e);
        }
    }

    public boolean hasCurrentActivity() {
        return mCurrentActivity != null && mCurrentActivity.get() != null;
    }

    public @Nullable Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public boolean startActivityForResult(Intent intent, int code, Bundle bundle) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return false;
        }
        activity.startActivityForResult(intent, code, bundle);
        return true;
    }

    public boolean isOnUiQueueThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private MessageQueueThread queues(int which) {
        if (mCatalystInstance == null) {
            throw new IllegalStateException("CatalystInstance has not been set");
        }
        switch (which) {
            case 0:
                return mCatalystInstance.getReactQueueConfiguration().getUIQueueThread();
            case 1:
                return mCatalystInstance.getReactQueueConfiguration().getNativeModulesQueueThread();
            default:
                return mCatalystInstance.getReactQueueConfiguration().getJSQueueThread();
        }
    }

    public void runOnUiQueueThread(Runnable runnable) {
        queues(0).runOnQueue(runnable);
    }

    public void runOnNativeModulesQueueThread(Runnable runnable) {
        queues(1).runOnQueue(runnable);
    }

    public void runOnJSQueueThread(Runnable runnable) {
        queues(2).runOnQueue(runnable);
    }

    public void assertOnUiQueueThread() {
        if (!isOnUiQueueThread()) {
            throw new IllegalStateException("Expected to run on UI thread!");
        }
    }
}
