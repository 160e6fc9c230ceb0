/*
 * Tracks the app's current top activity for ToastUtil through one lifecycle callback object
 * registered on the Application. Both creation and resume record the activity as top, and destroy
 * clears the record only for the recorded activity. The reference is weak, so getTopActivity
 * returns null before init, after the recorded activity is destroyed, or once it has been
 * collected.
 */
package com.elmelix.util.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class TopActivityStorage {
    private static TopActivityStorage sTopActivityStorage;
    private volatile boolean isInit = false;
    private ActivityLifecycle mActivityLifecycle = new ActivityLifecycle();

    /**
     * The instance is created lazily under the class lock; the outer null check skips locking once
     * it exists.
     */
    public static TopActivityStorage getInstance() {
        if (sTopActivityStorage != null) return sTopActivityStorage;
        synchronized (TopActivityStorage.class) {
            if (sTopActivityStorage == null) {
                sTopActivityStorage = new TopActivityStorage();
            }
            return sTopActivityStorage;
        }
    }

    public void init(Context context) {
        // Once init has succeeded, later calls do nothing. If the application context is not an
        // Application, isInit stays false and later toast calls throw.
        if (isInit) return;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application app = (Application) context.getApplicationContext();
            // Unregistering first keeps the same callback object from being registered twice.
            app.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
            app.registerActivityLifecycleCallbacks(mActivityLifecycle);
            isInit = true;
        }
    }

    public boolean isInit() {
        return isInit;
    }

    public Activity getTopActivity() {
        return mActivityLifecycle.getTopActivity();
    }

    private static class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        private WeakReference<Activity> mAppTopActRef;
        /**
         * Identity hash of the recorded top activity, compared in onActivityDestroyed. For
         * example, if A resumes, then B resumes, and then A is destroyed, A's hash differs from
         * B's, so B stays recorded.
         */
        private int mTopActivityHashCode;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            mTopActivityHashCode = System.identityHashCode(activity);
            mAppTopActRef = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            mTopActivityHashCode = System.identityHashCode(activity);
            mAppTopActRef = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only clear the reference if the destroyed activity is the tracked top one
            int identityHashCode = System.identityHashCode(activity);
            if (mTopActivityHashCode == identityHashCode) {
                mAppTopActRef = null;
            }
        }

        Activity getTopActivity() {
            // Copying the field to a local means a destroy that nulls it between the check and get
            // cannot cause a NullPointerException.
            WeakReference<Activity> appTopActRef = mAppTopActRef;
            if (appTopActRef != null) {
                return appTopActRef.get();
            }
            return null;
        }
    }
}
