/*
 * Turns a lifecycle phase into a LifecycleViewEvent and queues it on the React Native UI event
 * dispatcher for a given view. The one- and two-argument emit methods differ only in whether the
 * activity name is passed in or, when it is null, read from the view itself.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

public class LifecycleViewHelper {
    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_DESTROY = "onDestroy";

    public static void emitResumeLifecycleEvent(ViewGroup lifecycleView) {
        LifecycleViewHelper.emitLifecycleEvent(lifecycleView, ON_RESUME,null);
    }

    public static void emitPauseLifecycleEvent(ViewGroup lifecycleView) {
        LifecycleViewHelper.emitLifecycleEvent(lifecycleView, ON_PAUSE,null);
    }

    public static void emitDestroyLifecycleEvent(ViewGroup lfecycleView) {
        LifecycleViewHelper.emitLifecycleEvent(lfecycleView, ON_DESTROY,null);
    }

    public static void emitResumeLifecycleEvent(ViewGroup lifecycleView,String activityName) {
        LifecycleViewHelper.emitLifecycleEvent(lifecycleView, ON_RESUME,activityName);
    }

    public static void emitPauseLifecycleEvent(ViewGroup lifecycleView,String activityName) {
        LifecycleViewHelper.emitLifecycleEvent(lifecycleView, ON_PAUSE,activityName);
    }

    public static void emitDestroyLifecycleEvent(ViewGroup lfecycleView,String activityName) {
        LifecycleViewHelper.emitLifecycleEvent(lfecycleView, ON_DESTROY,activityName);
    }

    /**
     * A null view is ignored. With a null activityName the view must be a LifecycleView, or the
     * cast throws ClassCastException. Its context must be a ReactContext with a UIManagerModule
     * registered, and the view's id becomes the event's target tag.
     */
    public static void emitLifecycleEvent(ViewGroup lifecycleView, String lifecycle,String activityName) {
        if (lifecycleView == null) {
            return;
        }
        LifecycleViewEvent event = LifecycleViewEvent.obtain(lifecycleView.getId(), lifecycle,(activityName==null)?((LifecycleView) lifecycleView).getActivityName():activityName);
        ReactContext reactContext = (ReactContext) lifecycleView.getContext();
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        uiManager.getEventDispatcher().dispatchEvent(event);
    }
}
