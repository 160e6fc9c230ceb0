/*
 * Bridges push-driven transfer and grab-task notices from React Native JS into native UI: transfer
 * pushes open a TransferNotifyDialog whose buttons, or a voice-recognition broadcast, accept or
 * reject the transfer over HTTP. Grab-task pushes are kept in a static queue that feeds a
 * persistent task bar and the home grab-task red dot. Entry points parse the JSON string, pick an
 * Activity, then post the UI work to the app handler. Results go back to JS as device events. A
 * SoundPool loaded once in the constructor supplies the two alert sounds.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.DataJsonConvert;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.message.dialog.TransferNotifyDialog;
import com.elmelix.unite.digitalplatform.module.message.model.PdGrabMessageBean;
import com.elmelix.unite.digitalplatform.module.message.temp.BatchTransBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransAcceptBeanItem;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.utils.HttpRequestManager;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.floatwindow.BaseTaskBarUtils;
import com.elmelix.unite.digitalplatform.widget.floatwindow.GrabTaskBar;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposed to JS under the name returned by getName; the grab queue and bar show time are static,
 * so every instance of this module shares them.
 */
public class TransferNotifyDialogModule extends ReactContextBaseJavaModule {

    private static final String TAG = "TransferNotifyModule-";
    /**
     * Time in milliseconds when the grab task bar was last shown; 0 means no dwell time is
     * pending, which lets statisticsGrab report at most once per show.
     */
    private static long showTime = 0;
    private TipsDialog pdNotifyDialog;
    /**
     * Pending grab-task messages in arrival order; index 0 drives the single-task bar text, and
     * the bar click handlers clear it, so its size is the count shown to the user.
     */
    public static List<PdGrabMessageBean> pdGrabMessageBeans = new ArrayList<>();

    /**
     * One pool holds both alert sounds; the two IDs stay -1 only if construction failed before the
     * load calls.
     */
    private SoundPool soundPool;
    private int transferSoundResId = -1;
    private int grabTaskMarketSoundResId = -1;
    private ReactApplicationContext mContext;

    /**
     * Builds the pool and loads both clips at construction, so alerts can play without loading
     * each time a push arrives.
     */
    public TransferNotifyDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        // SoundPool.Builder and AudioAttributes exist only from API 21; older devices use the
        // deprecated constructor with the same two streams and music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(2);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns an ID at once while decoding continues in the background, so a play
        // requested right after construction may be silent.
        transferSoundResId = soundPool.load(this.mContext.getApplicationContext(), R.raw.female_new_slip_order_task, 1);
        grabTaskMarketSoundResId = soundPool.load(this.mContext.getApplicationContext(), R.raw.female_new_grab_task_market, 1);
    }

    /**
     * Plays the transfer alert at full left and right volume, priority 1, no loop, normal rate;
     * failures are only printed, so a missing sound never stops the dialog flow.
     */
    private void playSound() {

        DigitalplatformLogUtils.d("TransferNotifyDialogModule-----playSound()-----\n transferSoundResId: %d\n ", transferSoundResId);
        try {
            soundPool.play(transferSoundResId, 1, 1, 1, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same play settings as playSound, but with the grab-task clip; called for new grab messages,
     * including when no Activity is available.
     */
    private void playNewGrabTaskMarketSound() {
        DigitalplatformLogUtils.d("TransferNotifyDialogModule-----playNewGrabTaskMarketSound()-----\n grabTaskMarketSoundResId: %d\n ", grabTaskMarketSoundResId);
        try {
            soundPool.play(grabTaskMarketSoundResId, 1, 1, 1, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 转单弹窗
    @ReactMethod
    public void showDialog(final String transNotifyBean) {
        // An empty payload or the user's transfer-notice switch being off ends the call before any
        // Activity lookup or sound.
        if (TextUtils.isEmpty(transNotifyBean)) {
            Log.e(TAG, "mPushContent is null");
            return;
        }
        // 接收转单提醒的开关
        if (!UserInfoManager.getInstance().getTurnTaskVisible()) {
            DigitalplatformLogUtils.d("NotifyManager: 转单通知提醒开关关闭");
            return;
        }
        // React's current Activity can be null, for example while the app is in the background, so
        // the app-wide lifecycle tracker is tried next; with neither, the push is dropped.
        Activity currentActivity = this.getCurrentActivity();
        if (currentActivity == null) {
            currentActivity = ActivityLifeManager.getInstance().currentActivity();
        }
        if (currentActivity == null) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule-----activity 被系统销毁，dialog无法展示");
            return;
        }
        final Activity activity = currentActivity;
        // Dialog work is posted to the app handler instead of running on the thread that invoked
        // the React method.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                showDialogInternal(transNotifyBean, activity);
            }
        });
    }


    /**
     * Parses the JSON into a TransNotifyBean, plays the alert for transferType 0, then shows the
     * dialog and wires its buttons; a null parse result stops here without any sound.
     */
    public void showDialogInternal(final String mPushContent, final Activity mCurrentActivity) {
        try {
            final TransNotifyBean mTransNotifyBean = GsonUtils.json2Bean(mPushContent, TransNotifyBean.class);
            if (mTransNotifyBean == null) {
                DigitalplatformLogUtils.d("TransferNotifyDialogModule-----mTransNotifyBean is null-----mPushContent:%s\n", mPushContent);
                return;
            }
            if (mTransNotifyBean.getTransferType() == 0) {
                playSound();
            }
            // A missing user name is only logged; the dialog is still shown with the rest of the
            // bean.
            if (TextUtils.isEmpty(mTransNotifyBean.getUserName())) {
                DigitalplatformLogUtils.d("TransferNotifyDialogModule-----username is null-----mPushContent:%s\n", mPushContent);
            }
            TransferNotifyDialog dialog = new TransferNotifyDialog(mCurrentActivity);
            // 弹窗显示时隐藏软键盘
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // The dialog is shown first, then filled with the bean; building DialogCallback also
            // registers the voice receiver for this dialog.
            dialog.show();
            dialog.setDialogMsg(mTransNotifyBean);
            DigitalplatformLogUtils.d("showDialogInternal dialog=" + dialog);
            dialog.setDialogOnClickListener(new DialogCallback(mCurrentActivity, mTransNotifyBean, dialog));
        } catch (Exception e) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule-----exception-----mPushContent:%s\n excepion:%s\n", mPushContent, e.getMessage());
        }
    }

    //发送消息
    private void sendMessage(TransNotifyBean transNotifyBean) {
        // Tells JS a transfer was handled by emitting TRANSFER_MSG_OPERATED with messageId, empNum
        // and extras; without a messageId nothing is sent.
        if (transNotifyBean == null || TextUtils.isEmpty(transNotifyBean.getMessageId())) {
            return;
        }
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("messageId", transNotifyBean.getMessageId());
        writableMap.putString("empNum", transNotifyBean.getEmpNum());
        writableMap.putString("extras", transNotifyBean.getExtras());
        // Uses the application's current React context rather than this module's mContext, and
        // relies on the app context being a ReactApplication for the cast; no context means the
        // event is silently skipped.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            PushLogUtils.d("RCTDeviceEventEmitter before %s", writableMap.toHashMap().toString());
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("TRANSFER_MSG_OPERATED", writableMap);
            PushLogUtils.d("RCTDeviceEventEmitter after %s", writableMap.toHashMap().toString());
        }
    }

    /**
     * This string is the name JS uses to reach the module through NativeModules.
     */
    @Override
    public String getName() {
        return "TransferNotifyDialogModule";
    }

    /**
     * 设置dialog相关内容
     *
     * @param pdDialogBean 弹窗需要的bean
     */
    @ReactMethod
    public void showGrabDialog(final String pdDialogBean) {
        // When the grab-task market is switched off, pushes are ignored entirely, including their
        // sound and the queue.
        if (!GrabTaskMarketTask.GrabTaskMarketManager.getGrabTaskMarketBean().granTaskMarketStatus) {
            DigitalplatformLogUtils.d("TransferNotifyDialogModule-----showGrabDialog()-----1-----抢单任务已关闭-----\n grabTaskMarketStatus: %s\n pdDialogBean: %s\n ", GrabTaskMarketTask.getGrabTaskMarketStatus(), pdDialogBean);
            return;
        }
        // Only the lifecycle tracker supplies the Activity here; when it has none, a new task
        // (action true) still plays its sound but is not queued, so it will not appear in the bar
        // later.
        Activity activity = ActivityLifeManager.getInstance().currentActivity();
        if (activity == null) {
            final PdGrabMessageBean tempPdGrabMessageBean = GsonUtils.json2Bean(pdDialogBean, PdGrabMessageBean.class);
            if (tempPdGrabMessageBean != null && tempPdGrabMessageBean.getAction()) {
                playNewGrabTaskMarketSound();
            }
            DigitalplatformLogUtils.d("TransferNotifyDialogModule-----activity 被系统销毁，dialog无法展示");
            return;
        }
        // As in showDialog, queue and bar updates run through the app handler, which keeps the
        // static list changes on that one path.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                showPdMessageDialogInner(pdDialogBean, activity);
            }
        });
    }

    /**
     * Applies one grab message to the queue, then redraws the bar from the whole queue: action
     * false removes the matching task, action true adds it and lights the red dot.
     */
    public void showPdMessageDialogInner(final String pdDialogBean, final Activity activity) {
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----1-----\n pdDialogBean: " + pdDialogBean);
        if (TextUtils.isEmpty(pdDialogBean)) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----2-----pdDialogBean is null");
            return;
        }
        // A payload that parses to null is dropped before the queue is touched.
        final PdGrabMessageBean tempPdGrabMessageBean = GsonUtils.json2Bean(pdDialogBean, PdGrabMessageBean.class);
        if (tempPdGrabMessageBean == null) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----3-----tempPdGrabMessageBean is null\n pdDialogBean:%s\n", pdDialogBean);
            return;
        }
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----4-----\n tempPdGrabMessageBean: %s\n pdGrabMessageBeans.size: %d\n", tempPdGrabMessageBean.toString(), pdGrabMessageBeans.size());
        //如果是撤销，需要将对应的任务从列表中删除
        if (!tempPdGrabMessageBean.getAction()) {
            // Removes only the first entry with the same taskId; the break right after remove
            // stops the for-each before its iterator can throw ConcurrentModificationException.
            for (PdGrabMessageBean bean : pdGrabMessageBeans) {
                if (tempPdGrabMessageBean.getTaskId().equals(bean.getTaskId())) {
                    DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----5-----remove\n tempPdGrabMessageBean: %s\nbean: %s\n", tempPdGrabMessageBean.toString(), bean.toString());
                    pdGrabMessageBeans.remove(bean);
                    break;
                }
            }
        } else {
            // A new task sounds the alert and posts a red-dot-on item for the grab market home
            // entry before being appended.
            playNewGrabTaskMarketSound();
            HomeItemObervable.HomeItemBean build = new HomeItemObervable.HomeItemBean.Builder().redDotVisible(true).localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM).build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
            HomeItemObervable.getInstance().postValue(build);
            pdGrabMessageBeans.add(tempPdGrabMessageBean);
        }
        // An empty queue, for example after the only task was revoked, removes every bar tagged
        // grabTask and turns the red dot off.
        if (getCounts() <= 0) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----6-----getCounts() <= 0\n");
            BaseTaskBarUtils.cleanAll(activity, "grabTask");
            pdGrabMessageBeans.clear();

            HomeItemObervable.HomeItemBean build = new HomeItemObervable.HomeItemBean.Builder().redDotVisible(false).localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM).build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
            HomeItemObervable.getInstance().postValue(build);
            return;
        } else {
            // The first queued task supplies the title and, when it is alone, the message; it is
            // captured now, so later pushes do not change what the click handlers log.
            final PdGrabMessageBean pdGrabMessageBean = pdGrabMessageBeans.get(0);
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----7\n size: %d\n pdGrabMessageBean: %s\n", getCounts(), pdGrabMessageBean.toString());
            //当前activity没准备好
            if (activity == null || activity.isFinishing()) {
                return;
            } else if (activity instanceof HomeActivity || activity.getClass().getSimpleName().equals("TaskActivity") || activity.getClass().getSimpleName().equals("DeliveryActivity")) {
                if (getCounts() <= 0) {
                    BaseTaskBarUtils.cleanAll(activity, "grabTask");
                } else {
                    // With 3 queued tasks the bar reads "当前有3条抢单任务" with 关闭/查看; with 1 it shows
                    // that task's desc with 暂不抢单/抢单. Duration -1 and the grabTask flag let
                    // cleanAll find and remove it.
                    GrabTaskBar.builder(activity)
                            .setTitle(pdGrabMessageBean.getTitle())
                            .setMessage(getCounts() > 1 ? ("当前有" + getCounts() + "条抢单任务") : pdGrabMessageBean.getDesc())
                            .setLeftDescripter(getCounts() > 1 ? "关闭" : "暂不抢单")
                            .setRightDescripter(getCounts() > 1 ? "查看" : "抢单")
                            .setDuration(-1)
                            .setFlagType("grabTask")
                            .setActionClickListener(new GrabTaskBar.ClickListener() {
                                @Override
                                public void leftClick(long s) {
                                    // Closing drops every queued task and reports type 2, but
                                    // leaves the red dot as it was.
                                    if (pdGrabMessageBeans != null) {
                                        pdGrabMessageBeans.clear();
                                    }
                                    statisticsGrab(2);
                                }

                                @Override
                                public void rightClick(long s) {
                                    DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----8-----rightClick()\n size: %d\n pdGrabMessageBean: %s\n ", getCounts(), pdGrabMessageBean.toString());
                                    // The dwell time is reported before the queue check, so it is
                                    // recorded even when the queue was emptied meanwhile.
                                    statisticsGrab(1);
                                    if (pdGrabMessageBeans == null || pdGrabMessageBeans.isEmpty() || activity == null) {
                                        return;
                                    }
                                    // The count is read at click time, not when the bar was built:
                                    // several tasks open the GrabTaskMarket RN page, while a
                                    // single task is grabbed directly by emitting TASK_MARKET_GRAB
                                    // with its taskId.
                                    if (getCounts() > 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "GrabTaskMarket");//页面名称
                                        SfMicroAppStarter.buildPD(activity).setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                                                .setBundle(bundle)
                                                .startApp();
                                    } else {
                                        taskMarketGrab(pdGrabMessageBeans.get(0).getTaskId());
                                    }

                                    // After either path the red dot goes off and the queue is
                                    // emptied, so the next push starts a fresh count.
                                    HomeItemObervable.HomeItemBean build = new HomeItemObervable.HomeItemBean.Builder().redDotVisible(false).localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM).build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
                                    HomeItemObervable.getInstance().postValue(build);
                                    pdGrabMessageBeans.clear();
                                }

                                @Override
                                public void contentClick() {
                                    DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----showPdMessageDialogInner()-----9-----contentClick()\n size: %d\n pdGrabMessageBean: %s\n ", getCounts(), pdGrabMessageBean.toString());
                                    // Tapping the bar body always opens the GrabTaskMarket page,
                                    // whatever the count, then clears the dot and queue like the
                                    // right button.
                                    statisticsGrab(3);
                                    if (pdGrabMessageBeans == null || pdGrabMessageBeans.isEmpty() || activity == null) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("routeName", "GrabTaskMarket");//页面名称
                                    SfMicroAppStarter.buildPD(activity).setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                                            .setBundle(bundle)
                                            .startApp();
                                    HomeItemObervable.HomeItemBean build = new HomeItemObervable.HomeItemBean.Builder().redDotVisible(false).localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM).build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
                                    HomeItemObervable.getInstance().postValue(build);
                                    pdGrabMessageBeans.clear();
                                }
                            })
                            .show();
                    // Starts the dwell timer for statisticsGrab; each new bar show overwrites it.
                    showTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * 埋点
     *
     * @param type 1 查看抢单任务
     *             2 关闭
     *             3 抢单列表
     */
    private void statisticsGrab(int type) {
        // Sends whole seconds since the bar was shown, truncated: shown 4700 ms before a close
        // gives type "2", time "4". Resetting to 0 drops repeat clicks until the next show.
        if (showTime != 0) {
            //获取停留时长
            int time = (int) ((System.currentTimeMillis() - showTime) / 1000);
            SfGatherBiz.traceGrabBarTimeEvent(String.valueOf(type), String.valueOf(time));
            showTime = 0;
        }

    }

    /**
     * Logs and returns the live size of the shared queue; the bar code calls it several times, so
     * each call reflects the queue at that moment.
     */
    public int getCounts() {
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----getCounts()-----\n pdGrabMessageBeans.size(): %d", pdGrabMessageBeans.size());
        return pdGrabMessageBeans.size();
    }

    /**
     * 抢单任务市场
     */
    public void taskMarketGrab(String taskId) {
        DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab()-----\n taskId: %s", taskId);
        // Emits TASK_MARKET_GRAB with the taskId through this module's own context so JS performs
        // the grab; if that context is null only a log line is written.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("taskId", taskId);
        // rn回调
        if (mContext != null) {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab-----\n before %s", writableMap.toHashMap().toString());
            mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("TASK_MARKET_GRAB", writableMap);
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab-----\n after %s", writableMap.toHashMap().toString());
        } else {
            DigitalplatformLogUtils.d("\n TransferNotifyDialogModule-----taskMarketGrab-----mContext is null");
        }

    }

    /**
     * Handles one transfer dialog: it owns a voice receiver registered on construction and
     * unregistered on the first accept or reject, and routes each action to a single or batch
     * request.
     */
    private class DialogCallback implements TransferNotifyDialog.dialogButtonClick {

        private final Activity mCurrentActivity;
        private final TransNotifyBean mTransNotifyBean;
        private final TransferNotifyDialog mDialog;
        private final VoiceReceiver mReceiver;

        public DialogCallback(Activity currentActivity, TransNotifyBean transNotifyBean, TransferNotifyDialog dialog) {
            this.mCurrentActivity = currentActivity;
            this.mTransNotifyBean = transNotifyBean;
            this.mDialog = dialog;
            // Each dialog registers its own receiver on the application context, so it keeps
            // receiving even if the showing Activity goes away before a button is pressed.
            this.mReceiver = new VoiceReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.elmelix.voice.action.transfer");
            // From API 33 a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
            // limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mCurrentActivity.getApplicationContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mCurrentActivity.getApplicationContext().registerReceiver(mReceiver, filter);
            }
            SFAssistLogger.d(TAG + "收到接收转单弹窗，并注册语音识别广播");
        }

        @Override
        public void buttonOkClick(String courierRemark) {
            // The receiver is released before any branch so a later voice broadcast cannot act on
            // a dialog that was already answered.
            unRegisterVoiceReceiver();
            // For transferType 1 confirming only dismisses the dialog; no accept request is made.
            if (mTransNotifyBean.getTransferType() == 1) {
                mDialog.dismiss();
            } else {
                // A positive taskNum marks a batch whose taskId holds comma-separated IDs;
                // otherwise taskId is a single transfer accepted through HttpRequestManager.
                if (mTransNotifyBean.getTaskNum() > 0) {
                    batchAccept(courierRemark);
                } else {
                    // On success JS is told through sendMessage and a success toast shows; on
                    // failure the server message is shown, or the default fail text if it is
                    // empty.
                    HttpRequestManager.getInstance().acceptTransferWaybill(mTransNotifyBean.getTaskId(), courierRemark, new ICallBack() {
                        @Override
                        public void onSuccess(int taskId, String result) {
                            sendMessage(mTransNotifyBean);
                            DigitalplatformLogUtils.d("buttonOkClick onSuccess 接收转单成功");
                            ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_success_hint);
                        }

                        @Override
                        public void onFailed(int taskId, String errorCode, String msg) {
                            DigitalplatformLogUtils.d("buttonOkClick onFailed 接收转单失败");
                            ToastUtil.showLong(StringUtils.isEmpty(msg) ? ResUtil.getString(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_fail_hint) : msg);
                        }
                    });
                }
            }

        }

        @Override
        public void buttonCancelClick(String courierRemark) {
            unRegisterVoiceReceiver();
            // For transferType 1 the negative button dismisses and opens the RN Transfer page
            // instead of rejecting, passing the taskId inside an extras JSON string.
            if (mTransNotifyBean.getTransferType() == 1) {
                mDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("routeName", "Transfer");//页面名称
                JSONObject jsonObject = new JSONObject();
                try {
                    // putOpt skips a null value, so a missing taskId yields extras of "{}" rather
                    // than an exception.
                    jsonObject.putOpt("taskId", mTransNotifyBean.getTaskId());
                    bundle.putString("extras", jsonObject.toString());
                } catch (JSONException e) {
                    DigitalplatformLogUtils.d("转单超时数据解析失败-----e: " + e.getMessage());
                }
                SfMicroAppStarter.buildPD(mCurrentActivity).setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                        .setBundle(bundle)
                        .startApp();
            } else {
                // Same batch-or-single split as buttonOkClick, but rejecting; batchReject also
                // sends the cost limit ID.
                if (mTransNotifyBean.getTaskNum() > 0) {
                    batchReject(courierRemark);
                } else {
                    HttpRequestManager.getInstance().rejectTransferWaybill(mTransNotifyBean.getTaskId(), courierRemark, new ICallBack() {
                        @Override
                        public void onSuccess(int taskId, String result) {
                            sendMessage(mTransNotifyBean);
                            DigitalplatformLogUtils.d("buttonCancelClick onSuccess 婉拒成功");
                            ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_uc_transfer_reject_success);
                        }

                        @Override
                        public void onFailed(int taskId, String errorCode, String msg) {
                            DigitalplatformLogUtils.d("buttonCancelClick onFailed 拒绝转单失败");
                            ToastUtil.showLong(StringUtils.isEmpty(msg) ? ResUtil.getString(com.elmelix.util.toast.R.string.toast_uc_transfer_reject_fail_hint) : msg);
                        }
                    });
                }
            }

        }

        private void batchAccept(String courierRemark) {
            // "T1,T2" gives two BatchTransBean entries that both carry the same remark;
            // String.split drops trailing empty strings, so "T1," yields only one.
            String[] split = mTransNotifyBean.getTaskId().split(",");
            final List<BatchTransBean> transBeanList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                BatchTransBean batchTransBean = new BatchTransBean();
                batchTransBean.courierRemark = courierRemark;
                batchTransBean.taskId = split[i];
                transBeanList.add(batchTransBean);
            }
            // The accept request posts the batch ID, the sender's userNo and the per-task list,
            // and parses the reply with DataJsonConvert.
            ComRequestConfig config = new ComRequestConfig()
                    .setUrl("/express/digitalPickupService/batch/transAccept")
                    .setVersion("2.0")
                    .setBodyParam("batchTranId", mTransNotifyBean.getBatchTranId())
                    .setBodyParam("transFromUserId", mTransNotifyBean.getUserNo())
                    .setBodyParam("batchTransAcceptReqList", transBeanList)
                    .setJsonConvert(DataJsonConvert.getInstance());
            ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                @Override
                public void onSuccess(int taskId, String result) {

                    // The reply is read as a list of per-task items compared with the sent count:
                    // none gives the success toast, fewer than sent gives the partial-fail toast,
                    // equal gives the fail toast, and more than sent shows no toast.
                    List<TransAcceptBeanItem> transItems = GsonUtils.json2Array(result, TransAcceptBeanItem.class);
                    if (transItems == null || transItems.size() <= 0) {
                        ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_success_hint);
                    } else if (transItems.size() < transBeanList.size()) {
                        ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_some_fail_hint);
                    } else if (transItems.size() == transBeanList.size()){
                        ToastUtil.showLong(ResUtil.getString(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_fail_hint));
                    }
                    // JS is notified after every parsed reply, whichever toast was chosen.
                    sendMessage(mTransNotifyBean);
                    DigitalplatformLogUtils.d("buttonOkClick onSuccess 接收转单成功");
                }

                @Override
                public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                    DigitalplatformLogUtils.d("buttonOkClick onFailed 接收转单失败");
                    ToastUtil.showLong(StringUtils.isEmpty(errorMsg) ? ResUtil.getString(com.elmelix.util.toast.R.string.toast_uc_transfer_accept_fail_hint) : errorMsg);
                }
            });
        }

        private void batchReject(String courierRemark) {
            String[] split = mTransNotifyBean.getTaskId().split(",");
            // The cost limit ID goes with the reject body as sent; the URL is passed through
            // URLUtil.getTSUrl, while the accept request uses the bare path.
            String sdsLimitId = mTransNotifyBean.getCostSdsTransLimitId();
            final List<BatchTransBean> transBeanList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                BatchTransBean batchTransBean = new BatchTransBean();
                batchTransBean.courierRemark = courierRemark;
                batchTransBean.taskId = split[i];
                transBeanList.add(batchTransBean);
            }
            ComRequestConfig config = new ComRequestConfig()
                    .setUrl(URLUtil.getTSUrl("/express/digitalPickupService/batch/transReject"))
                    .setVersion("2.0")
                    .setBodyParam("batchTranId", mTransNotifyBean.getBatchTranId())
                    .setBodyParam("transFromUserId", mTransNotifyBean.getUserNo())
                    .setBodyParam("batchTransRejectReqList", transBeanList)
                    .setBodyParam("costSdsTransLimitId", sdsLimitId);
            ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                @Override
                public void onSuccess(int taskId, String result) {
                    sendMessage(mTransNotifyBean);
                    DigitalplatformLogUtils.d("buttonCancelClick onSuccess 婉拒成功");
                    ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_uc_transfer_reject_success);
                }

                @Override
                public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                    DigitalplatformLogUtils.d("buttonCancelClick onFailed 拒绝转单失败");
                    ToastUtil.showLong(StringUtils.isEmpty(errorMsg) ? ResUtil.getString(com.elmelix.util.toast.R.string.toast_uc_transfer_reject_fail_hint) : errorMsg);
                }
            });
        }

        /**
         * 关闭语音识别广播
         */
        private void unRegisterVoiceReceiver() {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which happens on a second accept or reject; it is caught and printed so the button
            // action still proceeds.
            try {
                mCurrentActivity.getApplicationContext().unregisterReceiver(mReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SFAssistLogger.d(TAG + "转单接收处理完成，注销语音广播识别");
        }

        /**
         * 接收语音识别广播
         */
        private class VoiceReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A voice result dismisses the dialog, then reuses the button handlers with
                // whatever remark has been typed so far.
                if (intent == null) {
                    return;
                }
                mDialog.dismiss();
                String result = intent.getStringExtra("voice_np_result");
                String courierRemark = mDialog.inputRemark.getText().toString();
                // TextUtils.equals accepts null, so only "positive" accepts; a missing or any
                // other result rejects the transfer.
                if (TextUtils.equals(result, "positive")) {
                    buttonOkClick(courierRemark);
                } else {
                    buttonCancelClick(courierRemark);
                }
            }
        }
    }
}
