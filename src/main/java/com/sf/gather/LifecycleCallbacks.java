/*
 * Forwards Activity lifecycle callbacks to SfGather as named events such as "Activity.onResume".
 * Before forwarding, each callback runs isAutoTrack, which drops activities whose class name is in
 * the gather's filter set and otherwise follows the gather's auto-track flag. SfGather registers
 * an instance of this class and, on unregistering it, clears the gather reference with
 * setGather(null).
 */
package com.sf.gather;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sf.event.log.DebugLoger;

import java.util.Set;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private SfGather gather;

    public LifecycleCallbacks(SfGather gather) {
        this.gather = gather;
    }

    /**
     * A null gather would make any later callback throw in isAutoTrack, so it is set to null only
     * after the callbacks have been unregistered.
     */
    public void setGather(SfGather gather) {
        this.gather = gather;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(!isAutoTrack(activity)) {
            return;
        }
        gather.onActivityLifeInfo(activity, "Activity.onCreate");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(!isAutoTrack(activity)) {
            return;
        }
        gather.onActivityLifeInfo(activity, "Activity.onDestroy");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(!isAutoTrack(activity)) {
            return;
        }
        gather.onActivityLifeInfo(activity, "Activity.onStart");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(!isAutoTrack(activity)) {
            return;
        }
        gather.onActivityLifeInfo(activity, "Activity.onStop");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(!isAutoTrack(activity)) {
            return;
        }
        DebugLoger.d("TraceView","------------>>onActivityResumed---------------");
        gather.onActivityLifeInfo(activity, "Activity.onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(!isAutoTrack(activity)) {
            return;
        }
        gather.onActivityLifeInfo(activity, "Activity.onPause");
    }

    /**
     * Saved-instance-state callbacks produce no event.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * The filter set holds fully qualified class names. A filtered activity is skipped even when
     * auto-tracking is on.
     */
    private boolean isAutoTrack(Activity activity) {
        Set<String> filterActivities = gather.getFilterActivities();
        if(filterActivities != null && filterActivities.contains(activity.getClass().getName())) {
            return false;
        }
        return gather.isAutoTrack();
    }
}
