/*
 * Connects the app to the voice-assistant plugin and relays its events. init() runs on a
 * background thread: it downloads the plugin through FYAssistPluginManager, brings up the plugin
 * entry block, attaches the order-handling functions with this object as their bridge, and then
 * initializes the plugin. On success it registers this object for ASR lifecycle callbacks and
 * pushes the department's contacts as vocabulary. check() ties the settings switch to starting or
 * stopping the assistant, and re-runs setup through the controller when the plugin list changes.
 * Wake-up, output, error and finish callbacks drive the floating robot UI and forward results to
 * the outer bridge set with addAssistBridgeHandler().
 */
package com.elmelix.assist.entry;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sf.asr.ErrorConfig;
import com.sf.asr.SFAssistPluginManager;
import com.sf.asr.logger.ASRLogger;
import com.sf.asr.protocol.InitStatusListener;
import com.sf.asr.proxy.AsrLifecycleObserverDispatcher;
import com.sf.floatviewpermission.permission.FloatWindowPermission;
import com.sf.sgs.framework.BlockManager;
import com.sf.sgs.framework.InnerBlockManager;
import com.elmelix.assist.asr.AsrStatistics;
import com.elmelix.assist.asr.WakeUpStateAdapter;
import com.elmelix.assist.controller.FYAssistController;
import com.elmelix.assist.controller.TriggerController;
import com.elmelix.assist.controller.WakeUpController;
import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.assist.model.EmployerQueryModel;
import com.elmelix.assist.skillhandle.AcceptOrderTransferFunction;
import com.elmelix.assist.skillhandle.AlertOrderTimeoutFunction;
import com.elmelix.assist.skillhandle.AssistBridge;
import com.elmelix.assist.skillhandle.CallByOrderFunction;
import com.elmelix.assist.skillhandle.MarkOrderFunction;
import com.elmelix.assist.skillhandle.QueryOrderFunction;
import com.elmelix.assist.skillhandle.RNResponseBuilder;
import com.elmelix.assist.skillhandle.TransferOrderFunction;
import com.elmelix.assist.ui.RobotManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.util.toast.TopActivityStorage;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Description:对接插件的入口功能
 */
public class FYAssistManager extends WakeUpStateAdapter implements AssistBridge {

    private static final String TAG = "FYAssistManager-";
    private Context mContext;
    private AssistBridge mOutBridge;
    /**
     * Set by init() before the background work starts and cleared in onInitSuccess and onInitFail,
     * so a second init() call made while one is running returns early; volatile so the reset made
     * on the background thread is seen by later callers.
     */
    volatile boolean isDuringInit;

    /**
     * Holder class: INSTANCE is created the first time getInstance() is called, and JVM class
     * initialization makes that happen once.
     */
    private static class FYAssistManagerHolder {
        private static final FYAssistManager INSTANCE = new FYAssistManager(4384L);
    }

    /**
     * Fired by the store LiveData registered in check(); it hands every plugin-list change to the
     * controller, which decides whether to try initialization again.
     */
    private Observer<String> mPluginListChangeObserver = o -> {
        SFAssistLogger.d(TAG + "插件列表发生变化，尝试去初始语音助手.");
        FYAssistController.getInstance().onChanged();
    };


    private FYAssistManager(long identify) {
        super(identify);
        ASRLogger.setDebug(AppInfoUtil.isDebug());
    }

    /**
     * Registers a switch listener: turning it on registers wake-up and either starts a dialog when
     * already authorized or begins init(), while turning it off tears down wake-up and stops the
     * plugin.
     */
    public void check() {
        FYAssistController.getInstance().addStateChangeListener(open -> {
            SFAssistLogger.e(TAG + "监听到语音播报状态发送变化");
            if (open) {
                SFAssistLogger.e(TAG + "语音播报控制开启");
                WakeUpController.getInstance().tryRegister();
                if (isAuthSuccess()) {
                    startDialog();
                    SFAssistLogger.e(TAG + "语音助手已经初始");
                } else {
                    init(AppContext.getAppContext());
                }
            } else {
                SFAssistLogger.e(TAG + "语音播报控制关闭");
                WakeUpController.getInstance().destroy();
                stop();
            }
        });

        // Removing before observing keeps a single registration of this observer when check() runs
        // more than once. LiveData takes observers on the main thread only.
        ThreadUtils.runOnUiThread(() -> {
            AppUpdater.getStoreLiveData().removeObserver(mPluginListChangeObserver);
            AppUpdater.getStoreLiveData().observe(ProcessLifecycleOwner.get(), mPluginListChangeObserver);
        });
    }


    public static FYAssistManager getInstance() {
        return FYAssistManagerHolder.INSTANCE;
    }


    public boolean isAuthSuccess() {
        return SafetyAssistManager.isAuthSuccess();
    }


    /**
     * The context is stored before the duplicate-call guard, so even a rejected call replaces the
     * mContext used by onWakeUp(), onOutput() and the start checks.
     */
    public void init(Context context) {
        mContext = context;
        if (isDuringInit) {
            SFAssistLogger.d("FYAssistManager-正在初始化，请勿重复初始化.");
            return;
        }
        isDuringInit = true;

        ThreadUtils.runOnBackThread(() -> {
            innerInit(context, new InitStatusListener() {
                @Override
                public void onInitSuccess(String deviceName) {
                    // Only after a successful init does this object start receiving onWakeUp,
                    // onOutput, onError and onFinish, alongside a statistics observer.
                    AsrLifecycleObserverDispatcher.getInstance().addAsrLifecycleObserver(FYAssistManager.this);
                    AsrLifecycleObserverDispatcher.getInstance().addAsrLifecycleObserver(new AsrStatistics(4384L));
                    // This calls the plugin directly rather than startDialog(), so only the
                    // settings switch is checked here, not the app condition or authorization.
                    if (FYAssistController.getInstance().isWakeUpOpen()) {
                        SFAssistLogger.d(TAG + "初始化成功，并开启语音唤醒");
                        SafetyAssistManager.startDialog();
                    }

                    // The contacts of the user's department are joined with commas, e.g. [A, B]
                    // becomes "A,B", and sent as the contact vocabulary; the log records the entry
                    // count and the elapsed milliseconds.
                    long start = System.currentTimeMillis();
                    List<String> strings = new EmployerQueryModel().queryEmployer(
                            UserInfoManager.getInstance().getBelongDeptCode());
                    FYAssistManager.getInstance().updateVocabs("sys.联系人", TextUtils.join(",", strings));
                    long end = System.currentTimeMillis();
                    ASRLogger.d(TAG + "联系人更新成功,词条：" + strings.size() + ",耗时 " + (end - start));
                    ASRLogger.d(TAG + "授权成功，统计授权的设备ID　：" + deviceName);
                    SfGatherBiz.VoiceAssistTrace.traceInitInfo(true, deviceName);

                    // Cleared last, so init() keeps rejecting repeat calls until the vocabulary
                    // update and tracing have finished.
                    isDuringInit = false;
                }

                @Override
                public void onInitFail(int errorCode, String msg) {
                    ASRLogger.d(TAG + "初始化失败" + msg);
                    SfGatherBiz.VoiceAssistTrace.traceInitInfo(false, msg);
                    // Clearing the flag on failure lets a later init() call try again.
                    isDuringInit = false;
                }
            });
        });
    }

    /**
     * 插件下载加载
     *
     * @param context
     */
    private void innerInit(Context context, InitStatusListener listener) {
        // Blocks until any download finishes, which is why init() runs this on a background
        // thread; a non-zero result code aborts init with that code and message.
        FYAssistPluginManager.PluginLoadResult result = FYAssistPluginManager.getInstance().loadPlugin();
        if (!result.isSuccess()) {
            ASRLogger.e(TAG + "插件下载失败.");
            listener.onInitFail(result.code, result.msg);
            return;
        }

        // The entry block is initialized only when it is not yet available, then checked again; if
        // it is still unavailable, init fails with the plugin-init error code.
        if (!BlockManager.getInstance().isBlockAvailable()) {
            ASRLogger.d(TAG + "FengYuanVoiceAssist,插件不可用，初始化插件.");
            InnerBlockManager.getInstance().init("FengYuanVoiceAssist");
        }

        if (!BlockManager.getInstance().isBlockAvailable()) {
            ASRLogger.e(TAG + "语音助手插件入口加载失败.");
            listener.onInitFail(ErrorConfig.Code.PLUGIN_INIT_FAIL, "插件初始化失败");
            return;
        }

        ASRLogger.d(TAG + "插件入口成功获取.");
        // The six function classes are attached with this object as their bridge before the plugin
        // itself is initialized, so the handlers are in place once init reports success.
        SFAssistPluginManager.getInstance().attachNativeMethod(context,
                AlertOrderTimeoutFunction.class, this);

        SFAssistPluginManager.getInstance().attachNativeMethod(context,
                TransferOrderFunction.class, this);

        SFAssistPluginManager.getInstance().attachNativeMethod(context,
                MarkOrderFunction.class, this);

        SFAssistPluginManager.getInstance().attachNativeMethod(context,
                AcceptOrderTransferFunction.class, this);

        SFAssistPluginManager.getInstance().attachNativeMethod(context,
                QueryOrderFunction.class, this);

        SFAssistPluginManager.getInstance().attachNativeMethod(context,
                CallByOrderFunction.class, this);
        ASRLogger.d(TAG + "注解处理器工作完成.");
        // Success or failure from here on is reported through the same listener passed in from
        // init().
        SFAssistPluginManager.getInstance().init(listener);
    }


    /**
     * 唤醒时出发意图
     *
     * @param skill
     */
    public void triggerIntent(String skill) {

        // A skill that the trigger controller filters out is dropped without starting recognition.
        if (TriggerController.getInstance().filterIntent(skill)) {
            return;
        }

        // Only a failure to start is reported here, sent as an error response under the asr_result
        // mission key.
        SafetyAssistManager.startAsr(skill,
                (errorCode, msg) -> sendMission("asr_result",
                        RNResponseBuilder.error(msg)
                                .build()));
    }

    /**
     * 播放文字，交给插件统一做
     *
     * @param msg
     */
    public void speak(String msg) {
        ASRLogger.d("播报内容：" + msg);
        // Completion is only logged, including the -1 code that the wrapper reports on a remote
        // failure.
        SafetyAssistManager.ttsSpeak(msg ,
                (code, msg1) -> ASRLogger.d(TAG + "语音播报完成" + msg1));
    }

    /**
     * @param assistBridge 唤醒动作与触发Action的分发Handler
     */
    public void addAssistBridgeHandler(AssistBridge assistBridge) {
        // Holds a single handler; a later call replaces the earlier one.
        mOutBridge = assistBridge;
    }

    @Override
    public void sendMission(String key, Object data) {
        // Reads the field once so the null check and the call use the same handler, even if
        // addAssistBridgeHandler() replaces it at the same time.
        AssistBridge mOutBridge = this.mOutBridge;
        if (mOutBridge != null) {
            mOutBridge.sendMission(key, data);
        } else {
            ASRLogger.d(TAG + "sendMission error 未注册外部处理器");
        }
    }

    @Override
    public void onWakeUp(String rawJson) {
        super.onWakeUp(rawJson);

        // Without overlay permission the robot cannot be shown, so permission is requested from
        // the top activity and this wake-up is dropped.
        if (!FloatWindowPermission.getInstance().checkPermission(mContext)) {
            FloatWindowPermission.getInstance().applyPermissionNoDialog(TopActivityStorage.getInstance().getTopActivity());
            return;
        }


        ThreadUtils.runOnUiThread(() -> {
            // Falls back to an empty greeting when the payload is not valid JSON or has no
            // greeting field; the robot is then started on the main thread.
            String greeting = "";
            try {
                JSONObject eventData = new JSONObject(rawJson);
                greeting = eventData.optString("greeting");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RobotManager.getInstance().start(mContext, greeting);
        });
    }

    @Override
    public void onOutput(String text) {
        // Only interactions that the base adapter reports as started by wake-up are shown: the
        // text goes out as a local broadcast inside this app, and any other output is only logged.
        if (isTriggerByWakeUp()) {
            ASRLogger.d(TAG + "发送播报文本：" + text);
            Intent intent = new Intent("com.elmelix.voice.action.output");
            intent.putExtra("output_text", text);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            return;
        }

        ASRLogger.d("onOutput，不是主动唤醒的交互,不在UI上展示");
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Recognition errors reach the outer bridge in the same asr_result error form that
        // triggerIntent() uses.
        sendMission("asr_result",
                RNResponseBuilder.error(msg).build());

    }

    @Override
    public boolean onFinish(int errorCode, String msg) {
        // The robot UI is closed on the main thread whenever an interaction finishes.
        ThreadUtils.runOnUiThread(() -> RobotManager.getInstance().stop());
        return false;
    }

    @Override
    public boolean shouldDisableWakeupOnFinish() {
        // Wake-up is disabled after a finish when the settings switch is off or when the wake-up
        // controller's condition no longer holds for the stored context.
        if (!FYAssistController.getInstance().isWakeUpOpen()) {
            return true;
        }
        return !WakeUpController.getInstance().isMatchCondition(mContext);
    }

    /**
     * 更新词条
     *
     * @param key   "sys.联系人"
     * @param value "1,2,3"
     */
    public void updateVocabs(String key, String value) {
        // The vocabulary is a comma-separated string, passed on with the fixed type 3.
        SafetyAssistManager.updateVocabs(key, 3, value);
    }


    /**
     * Unlike onOutput(), this sends a system-wide broadcast through the given context, carrying
     * the result under the voice_np_result extra.
     */
    public void sendNPResponse(Context context, String action, String resultStr) {
        Intent intent = new Intent(action);
        intent.putExtra("voice_np_result", resultStr);
        context.sendBroadcast(intent);
    }


    public void stop() {
        SafetyAssistManager.stop();
    }

    /**
     * 主动唤醒入口
     */
    public void startDialog() {
        // Three checks run in order: the settings switch, then the app condition, then plugin
        // authorization; the first one that fails logs and aborts.
        ASRLogger.d("开启主动唤醒....");
        if (!FYAssistController.getInstance().isWakeUpOpen()) {
            ASRLogger.e("开启失败，设置开关未开启");
            return;
        }
        if (!WakeUpController.getInstance().isMatchCondition(mContext)) {
            ASRLogger.e("开启失败，App 不在开启状态");
            return;
        }

        if (!SafetyAssistManager.isAuthSuccess()) {
            ASRLogger.e("开启失败，语音助手未初始化成功");
            return;
        }

        SafetyAssistManager.startDialog();
    }


    public void destroy() {
        // Calls the plugin manager directly instead of going through the SafetyAssistManager
        // wrappers used elsewhere.
        SFAssistPluginManager.getInstance().destroy();
    }

}
