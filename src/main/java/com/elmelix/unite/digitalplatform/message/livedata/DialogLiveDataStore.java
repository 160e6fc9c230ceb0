/*
 * Shows one shared tips dialog in response to DialogEntity values posted to a static live event.
 * observe registers an observer that drops entities while fragmentIndex is 0 or 1, and otherwise
 * hands each one to a per-activity DialogRunnable that is debounced on the main handler. The
 * runnable shows or updates the static tipsDialog. Type 2 entities also start a 30-second timer
 * that rewrites the right button each second and closes the dialog when it ends. Button clicks and
 * the end of the timer post null back to the live event, and the observer ignores null.
 */
package com.elmelix.unite.digitalplatform.message.livedata;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.message.entity.DialogEntity;
import com.elmelix.unite.digitalplatform.message.entity.RouteParamEntity;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DialogLiveDataStore {

    /**
     * Read only when a message arrives, so a change affects later messages and not a runnable
     * already waiting on the handler.
     */
    public static void setFragmentIndex(int fragmentIndex) {
        DialogLiveDataStore.fragmentIndex = fragmentIndex;
    }

    /**
     * Starts true. showCountdownDialog starts the timer only while this reads true, and it is set
     * true when the timer finishes and whenever a type 1 dialog is shown.
     */
    private static AtomicBoolean countDownFinished = new AtomicBoolean(true);

    /**
     * Built on first show for an activity and then reused. Title, message and button labels are rewritten on
     * each show.
     */
    private static TipsDialog tipsDialog;

    // 存放，弹窗消息。
    private static SingleLiveEvent<DialogEntity> dialogStoreLiveData = new SingleLiveEvent<>();

    //当前界面index
    private static int fragmentIndex = 0;

    /**
     * activity hosts the dialog and owns the runnable, while lifecycleOwner only scopes how long
     * the observer stays subscribed.
     */
    public static void observe(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        getStoreLiveData().observe(lifecycleOwner, new Observer<DialogEntity>() {
            @Override
            public void onChanged(DialogEntity dialogEntity) {
                DigitalplatformLogUtils.d("[丰创弹窗, 收到消息时fragmentIndex = %d, entity = %s]", fragmentIndex, dialogEntity);
                if (dialogEntity == null) {
                    return;
                }
                // 当前界面index为0或1时, 不处理该消息
                if (fragmentIndex == 0 || fragmentIndex == 1) {
                    DigitalplatformLogUtils.d("[丰创弹窗, 当前界面index:0/1] [entity = %s]", dialogEntity);
                } else {
                    // The same runnable instance per activity. Removing it before re-posting collapses
                    // bursts into one show, 500 ms after the last message, using the last entity
                    // set.
                    DialogRunnable dialogRunnable = getDialogRunnable(activity);
                    dialogRunnable.setEntity(dialogEntity);
                    AppContext.getMainHandler().removeCallbacks(dialogRunnable);
                    // Example: messages at 0 ms and 300 ms give a single run at 800 ms, and that
                    // run shows the second entity.
                    AppContext.getMainHandler().postDelayed(dialogRunnable, 500);
                }
            }
        });
    }

    /**
     * Producers post entities here. Null is posted after each dialog closes to replace the held
     * entity, and the observer returns early on it.
     */
    public static SingleLiveEvent<DialogEntity> getStoreLiveData() {
        return dialogStoreLiveData;
    }

    /**
     * 倒计时
     */
    public static CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        // Called about once a second over 30 s. The integer division truncates, so 12400 ms left
        // shows 12s. The left label text is blanked so that only the countdown button carries
        // text.
        @Override
        public void onTick(long millisUntilFinished) {
            if (tipsDialog == null) {
                return;
            }
            tipsDialog.setLeftDescripter("");
            tipsDialog.setRightDescripter("去完成(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Resetting the flag lets the next type 2 message start the timer again. The dialog is
            // dismissed only if it is still up.
            countDownFinished.set(true);
            if (tipsDialog != null && tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            DigitalplatformLogUtils.d("[丰创弹窗, 倒计时结束]");
            DialogLiveDataStore.getStoreLiveData().postValue(null);
        }
    };

    /**
     * Shared runnable for the current host activity, replaced by getDialogRunnable when a
     * different activity is passed.
     */
    public static DialogRunnable dialogRunnable;

    /**
     * Runs on the main handler after the debounce and picks the dialog kind from
     * entity.dialogType. Any type other than 1 or 2 shows nothing.
     */
    public static class DialogRunnable implements Runnable {

        private FragmentActivity activity;

        /**
         * Replaced on every message before the runnable is reposted. The click listeners read this
         * field at click time, so they act on the latest entity and not on the one the dialog was
         * built with.
         */
        private DialogEntity entity;

        public DialogRunnable(FragmentActivity activity) {
            this.activity = activity;
        }

        public void setEntity(DialogEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            if (entity.dialogType == 1) {
                showNormalDialog(activity);
            } else if (entity.dialogType == 2) {
                showCountdownDialog(activity);
            }
        }

        /**
         * 展示普通弹窗
         */
        private void showNormalDialog(FragmentActivity activity) {
            DigitalplatformLogUtils.d("[showNormalDialog] [1-entity = %s]", entity);
            if (entity == null) {
                return;
            }
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }

            // Built only once per activity, so the listeners created here stay attached for every
            // later show.
            if (tipsDialog == null) {
                tipsDialog = new TipsDialog.Builder(activity)
                        .setTitle(entity.title)
                        .setMessage(entity.content)
                        .setRightDescripter("去完成")
                        .create();

                tipsDialog.setClickListener(new TipsDialog.ClickListener() {
                    @Override
                    public void leftClick() {
                        //取消
                        tipsDialog.dismiss();
                        // Only a type 1 cancel is traced. A type 2 cancel just dismisses the
                        // dialog and clears the entity.
                        if (entity.dialogType == 1) {
                            SfGatherBiz.traceShunShouPaiDialog("10060", "提醒18日-25日交通工具的信息申报", "0");
                        }
                        DialogLiveDataStore.getStoreLiveData().postValue(null);
                    }

                    @Override
                    public void rightClick() {
                        tipsDialog.dismiss();
                        DigitalplatformLogUtils.d("[showNormalDialog] [2-entity = %s]", entity);
                        // serviceId takes precedence over gotoPlugin. gotoPlugin 1 and 2 only show
                        // a toast, 3 launches the external app, and any other value opens nothing.
                        // Null is posted in every case.
                        if (!TextUtils.isEmpty(entity.serviceId)) {
                            SfMicroAppStarter.build(entity.serviceId, activity).startApp();
                        } else if (entity.gotoPlugin == 1) {
                            ToastUtil.showShort("不支持跳转至外部微服务");
                        } else if (entity.gotoPlugin == 2) {
                            ToastUtil.showShort("不支持跳转至外部插件");
                        } else if (entity.gotoPlugin == 3) {
                            DialogLiveDataStore.startApp(activity, entity);
                        }
                        DialogLiveDataStore.getStoreLiveData().postValue(null);
                    }
                });
            }

            // Showing happens before the text update, so a dialog already on screen is refreshed
            // in place instead of being shown again.
            if (!tipsDialog.isShowing()) {
                tipsDialog.show();
            }
            tipsDialog.setTitle(entity.title);
            tipsDialog.setMessage(entity.content);

            //特殊处理
            if (entity.dialogType == 1) {
                // A type 1 dialog stops any running countdown and restores both labels, because an
                // earlier type 2 show may have blanked the left label and put seconds on the right
                // one.
                countDownTimer.cancel();
                countDownFinished.set(true);
                tipsDialog.setLeftDescripter("取消");
                tipsDialog.setRightDescripter("去完成");
            }
        }

        /**
         * 展示倒计时弹窗
         */
        private void showCountdownDialog(FragmentActivity activity) {
            // Reuses the normal path for text and showing. A type 2 entity skips the label reset
            // there, so the timer's ticks supply the button labels.
            showNormalDialog(activity);

            if (countDownFinished.get()) {
                countDownTimer.start();
            }
        }
    }

    /**
     * Lazy single instance, rebuilt together with the dialog whenever a different activity is
     * passed.
     */
    private static DialogRunnable getDialogRunnable(FragmentActivity activity) {
        // Compares by reference. Passing another activity drops the old dialog so the next show
        // builds one on the new activity. Example: observe called from A and then from B makes B's
        // first message rebuild both the runnable and the dialog.
        if (dialogRunnable == null || dialogRunnable.activity != activity) {
            tipsDialog = null;
            dialogRunnable = new DialogRunnable(activity);
        }
        return dialogRunnable;
    }

    /**
     * 打开App
     */
    private static void startApp(FragmentActivity activity, DialogEntity entity) {
        // If the package is missing, this opens the download address with a view intent and stops.
        // Otherwise it traces the open and fills the package's launch intent with the user id,
        // position 3, the payload, and the action and category parsed from routeParam JSON. Any
        // exception is only logged, so the click handler still posts null afterwards.
        try {
            if (!ApplicationUtils.isInstalled(activity, entity.packageName)) {
                //去下载
                DigitalplatformLogUtils.d("[丰创弹窗, App不存在, 去下载]");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HostManagerUtil.getShunShouPaiDownloadUrl());
                intent.setData(content_url);
                activity.startActivity(intent);
                return;
            }
            //跳转埋点
            if (entity.dialogType == 1) {
                SfGatherBiz.traceShunShouPaiDialog("10060", "提醒18日-25日交通工具的信息申报", "1");
            } else if (entity.dialogType == 2) {
                SfGatherBiz.traceShunShouPaiDialog("10061", "提醒25日交通工具的信息申报", "1");
            }
            RouteParamEntity routeParamEntity = GsonUtils.json2Bean(entity.routeParam, RouteParamEntity.class);
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(entity.packageName);
            intent.putExtra("userId", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
            intent.putExtra("position", 3);
            intent.putExtra("payload", entity.payload);
            intent.setAction(routeParamEntity.action);
            intent.addCategory(routeParamEntity.category);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            DigitalplatformLogUtils.d("[丰创弹窗, 打开App成功]");
        } catch (Exception e) {
            DigitalplatformLogUtils.d("[丰创弹窗, 打开App失败] [Exception = %s,  = %s]", e.getLocalizedMessage(), entity);
        }
    }
}
