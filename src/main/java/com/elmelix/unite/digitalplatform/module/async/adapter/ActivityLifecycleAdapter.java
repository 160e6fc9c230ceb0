/*
 * Releases per-activity state held in static collections when an activity is destroyed; every
 * other lifecycle callback is empty. On destroy it drops the activity's entry from rnDialogs. It
 * dismisses and removes any TipsDialog registered for the activity in
 * OfflineTaskEngine.activityMap. It also removes entries from SignPayTipsUtils.activityList whose
 * text contains the activity's hash code. These collections are keyed or tagged by the activity,
 * so their entries are released only if this callback is registered and reached.
 */
package com.elmelix.unite.digitalplatform.module.async.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine;
import com.elmelix.unite.digitalplatform.utils.SignPayTipsUtils;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by the Activity itself, and removed only in onActivityDestroyed, so each entry lives
     * as long as its activity; the dialogs inside are held weakly through RNDialogEntity.
     */
    public static Map<Activity , List<RNDialogEntity>> rnDialogs = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity ,Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity ,Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(rnDialogs.containsKey(activity)){
            rnDialogs.remove(activity);
        }

        if(OfflineTaskEngine.activityMap.containsKey(activity)){
            // The dialog is dismissed before its map entry is dropped, so one still showing is not
            // left on a window whose activity is going away.
            TipsDialog dialog = OfflineTaskEngine.activityMap.get(activity);
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            OfflineTaskEngine.activityMap.remove(activity);
        }

        if(SignPayTipsUtils.activityList != null){
            try {
                Iterator<String> itl = SignPayTipsUtils.activityList.iterator();
                while (itl.hasNext()) {
                    String actFlag = itl.next();
                    // Matching is by substring, so a flag holding 51234 matches an activity whose
                    // hashCode is 1234; empty or null flags are skipped.
                    if(!StringUtil.isEmpty(actFlag) && actFlag.contains(String.valueOf(activity.hashCode()))){
                        Log.d("####SignPay" ,"remove activityList item = "+actFlag);
                        // Removing through the iterator lets the list shrink mid-loop without this
                        // loop throwing ConcurrentModificationException.
                        itl.remove();
                    }
                }
            }catch (Exception e){
                // On any exception the whole list is cleared, which also drops entries that belong
                // to other activities.
                SignPayTipsUtils.activityList.clear();
                PushLogUtils.d("####SignPay: remove activityList error = "+e.getMessage());
            }
        }

    }

    /**
     * Pairs a dialog id with a weak reference, so the entity alone does not keep the dialog
     * reachable; dialog.get() can return null once it is collected.
     */
    public static class RNDialogEntity{

        public String dialogId;
        public WeakReference<TipsDialog> dialog;

        public RNDialogEntity(String dialogId ,TipsDialog dialog){
            this.dialogId = dialogId;
            this.dialog = new WeakReference<>(dialog);
        }

    }

}
