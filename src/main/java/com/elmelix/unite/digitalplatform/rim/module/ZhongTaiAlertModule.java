/*
 * Shows a native two-button dialog on request from JavaScript and settles the caller's promise
 * when a button is tapped. `alert` only hops to the main thread; `alertOnMainThread` does the
 * work. It takes the activity from `TopActivityStorage` and reads the button texts, actions and
 * dialog fields from the params. It keeps one `TipsDialog` per id in the static
 * `ActivityLifecycleAdapter.rnDialogs` map, keyed by activity, so a later call with
 * `removeTheSameId` can update a dialog that is already registered instead of opening a second
 * one. A tap resolves the promise with the action string of the tapped button.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.digitalplatform.module.async.adapter.ActivityLifecycleAdapter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.TopActivityStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

public class ZhongTaiAlertModule extends ReactContextBaseJavaModule {

    public ZhongTaiAlertModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // This string is the module name that JavaScript uses to reach these methods through the
        // React Native bridge.
        return "ZhongTaiAlertModule";
    }

    @ReactMethod
    public void alert(ReadableMap params, final Promise callback) {
        // Dialogs must be created and shown on the UI thread, so the work is posted to the main
        // handler. The promise is settled later, from inside `run` or from a button click.
        AppContext.getMainHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        alertOnMainThread(params, callback);
                    }
                });
    }

    private void alertOnMainThread(ReadableMap params, final Promise callback) {
        // The dialog is attached to whatever activity this returns; the same activity is also the
        // key into `rnDialogs`.
        Activity activity = TopActivityStorage.getInstance().getTopActivity();
        DigitalplatformLogUtils.d("[alert][activity = %s]", activity);
        // With no top activity the call returns without showing anything and rejects the promise.
        if (activity == null) {
            callback.reject("E_NO_ACTIVITY", "No top activity to show the alert on");
            return;
        }
        // A window cannot be shown on a finishing or destroyed activity, so the request is
        // rejected.
        if (activity.isFinishing() || activity.isDestroyed()) {
            DigitalplatformLogUtils.d("[alert][activity = %s, isFinish = %b, isDestroy = %b]", activity, activity.isFinishing(), activity.isDestroyed());
            callback.reject("E_ACTIVITY_UNAVAILABLE", "Top activity is finishing or destroyed");
            return;
        }
        // Empty defaults mean that a missing button map, or a missing `desc` or `action` key,
        // gives an empty label, and a tap on that button resolves the promise with an empty
        // string.
        String leftDescripter = "";
        String rightDescripter = "";
        String leftAction = "";
        String rightAction = "";
        try {
            ReadableMap leftBtnMap = null;
            ReadableMap rightBtnMap = null;
            // `hasKey` is checked before `getMap`, so an absent button leaves its map null and its
            // fields keep the empty defaults.
            if (params.hasKey("leftButton")) {
                leftBtnMap = params.getMap("leftButton");
            }
            if (leftBtnMap != null) {
                if (leftBtnMap.hasKey("desc")) leftDescripter = leftBtnMap.getString("desc");
                if (leftBtnMap.hasKey("action")) leftAction = leftBtnMap.getString("action");
            }
            if (params.hasKey("rightButton")) {
                rightBtnMap = params.getMap("rightButton");
            }
            if (rightBtnMap != null) {
                if (rightBtnMap.hasKey("desc")) rightDescripter = rightBtnMap.getString("desc");
                if (rightBtnMap.hasKey("action")) rightAction = rightBtnMap.getString("action");
            }
            // If id, title, message or removeTheSameId is missing, these getters throw. The catch
            // below logs the error, rejects the promise and no dialog is shown.
            String ID = params.getString("id");
            String Title = params.getString("title");
            String Message = params.getString("message");
            boolean removeTheSameId = params.getBoolean("removeTheSameId");
            // This is null when nothing has been registered for this activity yet; that case is
            // handled after the reuse search.
            List<ActivityLifecycleAdapter.RNDialogEntity> mRNDialogEntityList = ActivityLifecycleAdapter.rnDialogs.get(activity);
            TipsDialog tipsDialog = null;
            // Stale entries are pruned only when `removeTheSameId` is true. An entry is dropped if
            // it is null, has no reference, or its reference no longer yields a dialog.
            // `iterator.remove` lets this happen during the walk without a concurrent-modification
            // error.
            if (removeTheSameId && mRNDialogEntityList != null && !mRNDialogEntityList.isEmpty()) {
                Iterator<ActivityLifecycleAdapter.RNDialogEntity> iterator = mRNDialogEntityList.iterator();
                while (iterator.hasNext()) {
                    ActivityLifecycleAdapter.RNDialogEntity tempEntity = iterator.next();
                    if (tempEntity == null) {
                        iterator.remove();
                        continue;
                    }
                    if (tempEntity.dialog == null) {
                        iterator.remove();
                        continue;
                    }
                    if (tempEntity.dialog.get() == null) {
                        iterator.remove();
                    }
                }
                //移除无效队列之后 再尝试去读取队列中的对象
                if (!mRNDialogEntityList.isEmpty()) {
                    //判断ID是否存在
                    for (ActivityLifecycleAdapter.RNDialogEntity tempEntity : mRNDialogEntityList) {
                        if (tempEntity == null) {
                            continue;
                        }
                        // The first entry whose id matches a non-empty `ID` wins. An empty `ID`
                        // never matches, so it always leads to a new dialog. For example, with
                        // `ID` "a" and an "a" entry present, that entry's dialog is reused.
                        if (!TextUtils.isEmpty(ID) && ID.equals(tempEntity.dialogId)) {
                            tipsDialog = tempEntity.dialog.get();
                            break;
                        }
                    }
                }
            }
            // A fresh list is needed so the new entity below has somewhere to be stored for this
            // activity.
            if (mRNDialogEntityList == null) {
                mRNDialogEntityList = new ArrayList<ActivityLifecycleAdapter.RNDialogEntity>();
            }
            if (tipsDialog == null) {
                tipsDialog = new TipsDialog.Builder(activity)
                        .setTitle(Title)
                        .setMessage(Message)
                        .setLeftDescripter(leftDescripter)
                        .setRightDescripter(rightDescripter).create();

                mRNDialogEntityList.add(new ActivityLifecycleAdapter.RNDialogEntity(ID, tipsDialog));
                // Putting the list back stores a newly created list in the map; for a list already
                // in the map it just replaces it with itself.
                ActivityLifecycleAdapter.rnDialogs.put(activity, mRNDialogEntityList);
            } else {
                // A reused dialog gets the new texts through its builder; if the builder is null,
                // that update is skipped.
                if (tipsDialog.getBuilder() != null) {
                    tipsDialog.getBuilder()
                            .setTitle(Title)
                            .setMessage(Message)
                            .setLeftDescripter(leftDescripter)
                            .setRightDescripter(rightDescripter);
                }
            }
            // Effectively final copies are needed because the anonymous listener below captures
            // these values.
            TipsDialog tmpDialog = tipsDialog;
            String finalLeftAction = leftAction;
            String finalRightAction = rightAction;
            // The listener is set on every call, so a click settles this call's promise with this
            // call's actions, including on a reused dialog.
            tipsDialog.setClickListener(new TipsDialog.ClickListener() {
                @Override
                public void leftClick() {

                    // The dialog is dismissed only if it is still showing, then the left button's
                    // action string resolves the promise.
                    if (tmpDialog.isShowing()) tmpDialog.dismiss();

                    callback.resolve(finalLeftAction);
                }

                @Override
                public void rightClick() {

                    if (tmpDialog.isShowing()) tmpDialog.dismiss();

                    callback.resolve(finalRightAction);
                }
            });
            // A dialog already on screen is not shown again; instead its visible title, message
            // and button texts are changed in place.
            if (!tmpDialog.isShowing()) {
                tmpDialog.show();
            } else {
                tipsDialog.setTitle(Title);
                tipsDialog.setMessage(Message);
                tipsDialog.setLeftDescripter(leftDescripter);
                tipsDialog.setRightDescripter(rightDescripter);
            }
        } catch (Exception e) {
            // Any failure while reading params or building the dialog ends here: the message is
            // logged and the promise is rejected with code E_ALERT_FAILED.
            DigitalplatformLogUtils.d("[params error][e = %s]", e.getLocalizedMessage());
            callback.reject("E_ALERT_FAILED", e);
        }


    }

}
