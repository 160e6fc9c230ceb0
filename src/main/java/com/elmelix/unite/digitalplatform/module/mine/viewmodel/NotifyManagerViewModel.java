/*
 * Backs a notification-settings screen: each switch flag below is read from persisted settings by
 * refreshStatus and written back through switchControl after a click command routes it through
 * onStatusChange. A flag that reads true asks for confirmation in a reusable TipsDialog before it
 * is cleared, while a flag that reads false is set at once and then confirmed by a toast and, for
 * most types, a preview sound. The sound preview needs initData to run first so soundPool exists.
 * The volume seek bar needs initSeekBar to have obtained mAudioManager before changeListener or
 * setSeekBarByNowVolume run.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.SeekBar;

import androidx.databinding.ObservableField;

import com.elmelix.assist.FYAssistant;
import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.SpannedObservableField;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.service.GrabTaskMarketTask;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.HeadSetUtils;
import com.elmelix.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The type keys below and the numeric strings "100", "101", "104", "105", "112" and "0" pick a
 * branch in both switchControl and toastControl, so a new switch needs a case in each.
 */
public class NotifyManagerViewModel extends BaseViewModel {

    /**
     * Type keys for the switches that use named constants instead of numeric strings;
     * switchControl and toastControl compare them by string equality in their switch statements.
     */
    private static final String TYPE_WX_PAY = "WX_PAY";
    private static final String TYPE_UN_PAID = "UN_PAID";
    private static final String TYPE_COMPLAINT = "COMPLAINT";
    private static final String TYPE_CLIENT_MSG_REMIND = "CLIENT_MSG_REMIND";
    private static final String TYPE_NO_CALL = "NO_CALL";
    /**
     * Stays null until initSeekBar runs with voiceType of 2 or more; changeListener and
     * setSeekBarByNowVolume dereference it without a check.
     */
    private AudioManager mAudioManager;
    /************************** 全局控制成员变量区 **************************/
    //新任务通知
    public ObservableField<Boolean> mStatusNewTask = new ObservableField<>(true);
    //未交款 通知
    public ObservableField<Boolean> mStatusUnpaid = new ObservableField<>(true);
    //客户催款 通知
    public ObservableField<Boolean> mStatusComplaint = new ObservableField<>(true);
    // 客户对话消息 通知
    public ObservableField<Boolean> mStatusClientMsgRemind = new ObservableField<>(true);
    //异常件通知
    public ObservableField<Boolean> mStatusAwsmTask = new ObservableField<>(true);
    // 转单提醒
    public ObservableField<Boolean> mStatusTurnTask = new ObservableField<>(true);
    // 改单提醒
    public ObservableField<Boolean> mStatusChangeTask = new ObservableField<>(true);
    // 自寄自取提醒
    public ObservableField<Boolean> mStatusZijiziqu = new ObservableField<>(true);
    // 客户填单提醒
    public ObservableField<Boolean> mStatusScanQrc = new ObservableField<>(true);
    // 无来电提醒
    public ObservableField<Boolean> mStatusNoCall = new ObservableField<>(true);
    /**
     * Keys for the Bundle posted when the grab-task-market switch changes: GRAB_TASK_MARKET as the
     * "keyAction" value and GRAB_TASK_SWITCH as the boolean carrying the new state.
     */
    public static final String GRAB_TASK_SWITCH = "GRAB_TASK_SWITCH";
    public static final String GRAB_TASK_MARKET = "GRAB_TASK_MARKET";
    // 抢件市场屏蔽开关
    public ObservableField<Boolean> mStatusGrabTaskMarket = new ObservableField<>(true);
    // 线上收款成功提醒
    public ObservableField<Boolean> mStatusWxBillPay = new ObservableField<>(true);
    // 超速提醒
    public ObservableField<Boolean> mStatusOverSpeed = new ObservableField<>(SettingManager.getNotifyOverSpeedVisible());
    // 驾驶行为提醒
    public ObservableField<Boolean> mStatusDriver = new ObservableField<>(SettingManager.getNotifyDriverAlarmVisible());




    /**
     * Holds a placeholder until initData replaces it with the formatted notify_msg_top_tips
     * resource.
     */
    public SpannedObservableField topTips = new SpannedObservableField(Html.fromHtml("注意：关闭"));
    public TextObservableField grabTaskMarketReminder = new TextObservableField("");
    /**
     * Visibility flags for optional rows; refreshStatus sets only mVisibleDriverAlarm, from
     * OpsRepo.
     */
    public ObservableField<Boolean> mVisibleNoCall = new ObservableField<>(false);

    public ObservableField<Boolean> mVisibleDriverAlarm = new ObservableField<>(false);

    public NotifyManagerViewModel() {
    }

    /**
     * Shared by every preview sound; created in initData, which must run before toastControl
     * reaches soundPool.play.
     */
    private SoundPool soundPool;
    /**
     * Each id starts at -1 and is replaced by the id that SoundPool.load returns; toastControl
     * treats -1 as "no sound to play".
     */
    private int newTaskSoundResId = -1;
    private int turnTaskSoundResId = -1;
    private int cusFilledSoundResId = -1;
    private int grabTaskSoundResId = -1;
    private int wxBillPaySoundResId = -1;
    private int awsmtaskSoundResId = -1;
    private int unPaidSoundResId = -1;
    private int customerVoiceSoundResId = -1;

    /**
     * Builds a four-stream SoundPool on the music stream and preloads every preview clip. It also
     * fills topTips, so call it once before any click command fires.
     */
    public void initData() {
        // SoundPool.Builder and AudioAttributes exist only from Lollipop on; older devices fall
        // back to the deprecated constructor with the same four streams and STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(4);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
        // load works asynchronously, so a play issued before a clip has finished loading can
        // produce no sound.
        newTaskSoundResId = soundPool.load(getContext(), R.raw.ring_6, 1);
        turnTaskSoundResId = soundPool.load(getContext(), R.raw.female_new_slip_order_task, 1);
        cusFilledSoundResId = soundPool.load(getContext(), R.raw.male_customer_filled, 1);
        grabTaskSoundResId = soundPool.load(getContext(), R.raw.female_new_grab_task_market, 1);
        wxBillPaySoundResId = soundPool.load(getContext(), R.raw.collect_money_online_success, 1);
        awsmtaskSoundResId = soundPool.load(getContext(), R.raw.awsmtask, 1);
        unPaidSoundResId = soundPool.load(getContext(), R.raw.play_unpaid, 1);
        customerVoiceSoundResId = soundPool.load(getContext(), R.raw.female_customer_voice, 1);
        topTips.set(Html.fromHtml(ResUtil.getString(R.string.notify_msg_top_tips)));
    }

    /**
     * Copies the persisted state of every switch except grab-task-market, over-speed and driver
     * into the bound flags. Over-speed and driver are read only when the fields are created, and
     * grab-task-market keeps its in-memory value.
     */
    public void refreshStatus() {
        mStatusZijiziqu.set(UserInfoManager.getInstance().getZijiziquVisible());
        mStatusNewTask.set(UserInfoManager.getInstance().getNewTaskVisible());
        mStatusAwsmTask.set(UserInfoManager.getInstance().getAwsmtaskStatusVisible());
        mStatusComplaint.set(UserInfoManager.getInstance().getComplaintVisible());
        mStatusClientMsgRemind.set(SettingManager.isEnableClientMsgRemind());
        mStatusUnpaid.set(UserInfoManager.getInstance().getUnPaidVisible());
        mStatusTurnTask.set(UserInfoManager.getInstance().getTurnTaskVisible());
        mStatusChangeTask.set(UserInfoManager.getInstance().getChangeTaskVisible());
        mStatusScanQrc.set(UserInfoManager.getInstance().getCusFilledVisible());
        mStatusWxBillPay.set(UserInfoManager.getInstance().getWXBillPayVisible());
        mStatusNoCall.set(UserInfoManager.getInstance().getNoCallVisible());

        mVisibleDriverAlarm.set(OpsRepo.isOpenDriverAlarm());
    }

    /**
     * Both overloads report under CommFuncsViewModel's simple name, not this class's; the
     * two-argument form sends the switch state as 1 or 0.
     */
    private void statisClickInfo(String name, boolean isCheck) {
        SfGatherBiz.traceMineTabItemEvent(name, isCheck ? 1 : 0, CommFuncsViewModel.class.getSimpleName());
    }

    private void statisClickInfo(String name) {
        SfGatherBiz.traceMineTabItemEvent(name, CommFuncsViewModel.class.getSimpleName());
    }

    /**
     * Fills the dialog text from notify_msg_tips with the switch name as its format argument, for
     * switches that have no custom message.
     */
    private void onStatusChange(boolean checked, String type, String name) {
        onStatusChange(checked, type, name, ResUtil.getString(R.string.notify_msg_tips, name));
    }

    private void onStatusChange(boolean checked, String type, String name, String msg) {
        onStatusChange(checked, false, type, name, msg);
    }

    /**
     * Routing depends on the flag's current value: true shows a confirmation dialog, and only its
     * confirm button clears the flag; false turns the switch on immediately through toastControl.
     * isShort is true only for the client-message switch, and it suppresses the toast and sound.
     */
    private void onStatusChange(boolean checked, boolean isShort, String type, String name, String msg) {
        if (checked) {
            //不允许提醒时，显示Dialog提示
            showNewDialog(type, name, msg);
        } else {
            //允许提醒时，Toast提示
            toastControl(isShort, type, name);
        }
    }

    /**
     * 返回
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The "actionBack" action travels to the observer through postEvent instead of closing
            // the screen from here.
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * Created lazily on the first showNewDialog call and reused afterwards; each call overwrites
     * its message and click listener.
     */
    private TipsDialog callTipsDialog;

    public BindingCommand btnZijiziquOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        boolean checked = mStatusZijiziqu.get();
        String name = getContext().getString(R.string.zijiziqu);
        onStatusChange(checked, "zijiziqu", name, ResUtil.getString(R.string.zijiziqu_close_tips));
        }
    });

    /**
     * 新任务提醒
     *
     * */
    public BindingCommand btnNewTaskOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The tracked status is the value before the click, so "1" is sent even if the user
            // later cancels the dialog.
            boolean checked = mStatusNewTask.get();
            String name = getContext().getString(R.string.new_task_notify);
            onStatusChange(checked, "100", name);
            Map map = new HashMap<>();
            map.put("status", checked ? "1" : "0");
            SfGatherBiz.traceCommonFuncEvent("30032", "新单提醒", map);
        }
    });

    /**
     * 客户填单提醒
     */
    public BindingCommand btnCusFilldeOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This row's flag is mStatusScanQrc, under type "105", which switchControl maps to the
            // customer-filled setting.
            boolean checked = mStatusScanQrc.get();
            String name = getContext().getString(R.string.customer_filled_notify);
            onStatusChange(checked, "105", name);
        }
    });

    /**
     * 线上收款成功提醒
     */
    public BindingCommand btnWXBillPayOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean checked = mStatusWxBillPay.get();
            String name = getContext().getString(R.string.wxbill_pay_notify);
            // Uses a custom message instead of the generic notify_msg_tips text; the awsm-task,
            // unpaid and complaint commands below reuse this same wxpay_notify_msg_tips string.
            onStatusChange(checked, TYPE_WX_PAY, name, ResUtil.getString(R.string.wxpay_notify_msg_tips));
            Map map = new HashMap<>();
            map.put("status", checked ? "1" : "0");
            SfGatherBiz.traceCommonFuncEvent("30039", "线上收款成功提醒", map);
        }
    });

    /**
     * 转单提醒
     */
    public BindingCommand btnTurnTaskOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Type "0" selects the turn-task branch; in toastControl it maps to toastType 3, which
            // can defer to the voice assistant instead of playing a clip.
            boolean checked = mStatusTurnTask.get();
            String name = getContext().getString(R.string.turn_task_notify);
            onStatusChange(checked, "0", name);
            Map map = new HashMap<>();
            map.put("status", checked ? "1" : "0");
            SfGatherBiz.traceCommonFuncEvent("30033", "转单提醒", map);

        }
    });

    /**
     * 改单提醒
     */
    public BindingCommand btnChangeTaskOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            boolean checked = mStatusChangeTask.get();
            String name = getContext().getString(R.string.change_task_notify);
            // Type "101" maps to toastType 2, which falls through to case 1 in toastControl, so
            // change-task previews the same ring as new-task.
            onStatusChange(checked, "101", name);
            Map map = new HashMap<>();
            map.put("status", checked ? "1" : "0");
            SfGatherBiz.traceCommonFuncEvent("30034", "改单提醒", map);
        }
    });

    public BindingCommand btnAwsmTaskOnClick = new BindingCommand<>(() -> {

        boolean checked = mStatusAwsmTask.get();
        String name = getContext().getString(R.string.awsmtask_notify);
        onStatusChange(checked, "112", name, ResUtil.getString(R.string.wxpay_notify_msg_tips));
        Map map = new HashMap<>();
        map.put("status", checked ? "1" : "0");
        SfGatherBiz.traceCommonFuncEvent("30035", "异常件提醒", map);
    }
    );

    public BindingCommand btnUnpaidOnClick = new BindingCommand<>(() -> {

        boolean checked = mStatusUnpaid.get();
        String name = getContext().getString(R.string.unpaid_notify);
        onStatusChange(checked, TYPE_UN_PAID, name, ResUtil.getString(R.string.wxpay_notify_msg_tips));
        Map map = new HashMap<>();
        map.put("status", checked ? "1" : "0");
        SfGatherBiz.traceCommonFuncEvent("30036", "未交款提醒", map);
    }
    );

    public BindingCommand btnComplaintOnClick = new BindingCommand<>(() -> {

        boolean checked = mStatusComplaint.get();
        String name = getContext().getString(R.string.complaint_notify);
        onStatusChange(checked, TYPE_COMPLAINT, name, ResUtil.getString(R.string.wxpay_notify_msg_tips));
        Map map = new HashMap<>();
        map.put("status", checked ? "1" : "0");
        SfGatherBiz.traceCommonFuncEvent("30037", "催款提醒", map);
    }
    );

    public BindingCommand btnClientMsgRemindOnClick = new BindingCommand<>(() -> {

        boolean checked = mStatusClientMsgRemind.get();
        String name = getContext().getString(R.string.client_msg_remind);
        // Passes isShort=true, so enabling this switch persists it through SettingManager but
        // shows no toast and plays no sound; its message also formats in the switch name.
        onStatusChange(checked, true, TYPE_CLIENT_MSG_REMIND, name, ResUtil.getString(R.string.wxpay_notify_msg_tips, name));
        Map map = new HashMap<>();
        map.put("status", checked ? "1" : "0");
        SfGatherBiz.traceCommonFuncEvent("30038", "客户对话消息提醒", map);
    }
    );

    public BindingCommand btnGrabTaskMarketOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Grab-task-market has no persisted getter in refreshStatus, so this flag reflects
            // only in-memory state, starting at true.
            boolean checked = mStatusGrabTaskMarket.get();
            String name = getContext().getString(R.string.transfer_msg_operated);

            // The duration is treated as milliseconds and turned into whole minutes for the
            // message; for example, 1,800,000 becomes 1,800,000 / 60 / 1000 = 30, and 90,000
            // truncates to 1.
            long reminder = GrabTaskMarketTask.GrabTaskMarketManager.orderTaskDisableNotifyDuration;
            // A zero duration shows 60 in the message instead of 0.
            if (reminder == 0) {
                reminder = 60L;
            } else {
                reminder = reminder / 60 / 1000;

            }
            // Enabling this switch through toastControl also plays grabTaskSoundResId, since "104"
            // maps to toastType 5.
            onStatusChange(checked, "104", name, ResUtil.getString(R.string.grab_notify_msg_tips, String.valueOf(reminder)));
        }
    });

    /**
     * 来电语音开关
     */
    public BindingCommand btnNoCallOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Enabling this switch shows toast_no_call_open_tips instead of the listen tip and
            // plays no clip.
            boolean checked = mStatusNoCall.get();
            String name = getContext().getString(R.string.nocall_voice_switch);
            onStatusChange(checked, TYPE_NO_CALL, name, ResUtil.getString(R.string.nocall_close_tips));
        }
    });


    /**
     * 订单超时提醒
     */
    public BindingCommand btnOrderAlarmOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This is the only command that uses the one-argument trace overload, with no state
            // value.
            statisClickInfo(getContext().getString(R.string.order_alarm));
            //跳转到任务超时预警界面
            DigitalplatformLogUtils.d("TaskTimeoutNoticeSetting");
            // The micro app reads "routeName" to open its task-timeout settings page; the start
            // page action string selects the host activity.
            Bundle params = new Bundle();
            params.putString("routeName", "TaskTimeoutNoticeSetting");
            //跳转到内页面
            SfMicroAppStarter.buildPD(getContext()).
                    setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                    .setBundle(params)
                    .startApp();
            //上传点位信息
            Map map = new HashMap<>();
            // The trace sends an empty map because this row opens a page and has no on/off state.
            SfGatherBiz.traceCommonFuncEvent("30031", "任务超时预警", map);
        }
    });

    /**
     * progress is the seek bar position on the music-stream scale, and maxVoice its upper bound;
     * both are set only by initSeekBar and setSeekBarByNowVolume.
     */
    public ObservableField<Integer> progress = new ObservableField<>();
    public ObservableField<Integer> maxVoice = new ObservableField<>();
    public ObservableField<Boolean> voiceVisiable = new ObservableField<>(true);


    /**
     * initSeekBar reads this value, so callers must set it before calling initSeekBar: below 2
     * hides the bar, 2 drives only the music stream, and above 2 also drives the ring stream.
     */
    public int voiceType = 0;//0,1:不显示；2:仅媒体音量；3媒体+铃声
    private int maxMusicVolume;
    private int maxRingVolume;

    /**
     * Unlike the other switches, driver alarm and over-speed flip immediately without a dialog or
     * toast and persist through SettingManager.
     */
    public BindingCommand btnDriverAlarmOnClick = new BindingCommand<>(() -> {
        boolean checked = mStatusDriver.get();
        mStatusDriver.set(!checked);
        SettingManager.setNotifyDriverAlarmVisible(!checked);
    }
    );

    public BindingCommand btnOverSpeedOnClick = new BindingCommand<>(() -> {
        boolean checked = mStatusOverSpeed.get();
        mStatusOverSpeed.set(!checked);
        SettingManager.setNotifyOverSpeedVisible(!checked);
    }
    );
    /**
     * The single place where a switch state is stored and reflected in its bound flag: the confirm
     * button passes false, and toastControl passes true. It traces the change first, and an
     * unknown type changes nothing.
     */
    private void switchControl(boolean checked, final String type, final String name) {
        statisClickInfo(name, checked);
        switch (type) {
            case "zijiziqu":
                UserInfoManager.getInstance().setZijiziquVisible(checked);
                mStatusZijiziqu.set(checked);
                break;
            case "100":
                UserInfoManager.getInstance().setNewTaskVisible(checked);
                mStatusNewTask.set(checked);
                break;
            case "112":
                UserInfoManager.getInstance().setAwsmTaskVisible(checked);
                mStatusAwsmTask.set(checked);
                break;
            case "0":
                UserInfoManager.getInstance().setTurnTaskVisible(checked);
                mStatusTurnTask.set(checked);
                break;
            case "101":
                UserInfoManager.getInstance().setChangeTaskVisible(checked);
                mStatusChangeTask.set(checked);
                break;
            case "105":
                UserInfoManager.getInstance().setCusFilledVisible(checked);
                mStatusScanQrc.set(checked);
                break;
            // Grab-task-market is not stored here; its new state leaves as an event with keyAction
            // GRAB_TASK_MARKET, and the receiver of that event has to act on it.
            case "104":
                mStatusGrabTaskMarket.set(checked);
                Bundle event = new Bundle();
                event.putString("keyAction", GRAB_TASK_MARKET);
                // Reads the flag back right after setting it, so the event carries the same value
                // as checked.
                event.putBoolean(GRAB_TASK_SWITCH, mStatusGrabTaskMarket.get());
                postEvent(event);
                break;
            case TYPE_WX_PAY:
                UserInfoManager.getInstance().setWXBillPayVisible(checked);
                mStatusWxBillPay.set(checked);
                break;
            case TYPE_NO_CALL:
                UserInfoManager.getInstance().setNoCallVisible(checked);
                mStatusNoCall.set(checked);
                break;
            case TYPE_UN_PAID:
                UserInfoManager.getInstance().setUnPaidVisible(checked);
                mStatusUnpaid.set(checked);
                break;
            case TYPE_COMPLAINT:
                UserInfoManager.getInstance().setComplaintVisible(checked);
                mStatusComplaint.set(checked);
                break;
            // The client-message switch lives in SettingManager rather than UserInfoManager,
            // matching how refreshStatus reads it.
            case TYPE_CLIENT_MSG_REMIND:
                SettingManager.setEnableClientMsgRemind(checked);
                mStatusClientMsgRemind.set(checked);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the switch on first and then previews it. Type maps to toastType, toastType maps to a
     * clip id, then a short toast shows and the clip plays if one was chosen.
     */
    private void toastControl(boolean isShort, final String type, final String name) {
        switchControl(true, type, name);
        // Returning here skips the toast and sound but leaves the switch already enabled by the
        // line above.
        if (isShort) {
            return;
        }
        int toastType = -1;
        int soundResId = -1;
        // Default text: the try-listen tip with the switch name; types 6 and 7 replace it below.
        String message = ResUtil.getString(com.elmelix.util.toast.R.string.toast_try_listen_tips, name);
        // Client-message has no case here, but it never reaches this point because it always
        // passes isShort=true.
        switch (type) {
            case "100":
                toastType = 1;
                break;
            case "112":
                toastType = 0;
                break;
            case "0":
                toastType = 3;
                break;
            case "101":
                toastType = 2;
                break;
            case "105":
                toastType = 4;
                break;
            case "zijiziqu":
                toastType = 6;
                break;
            case "104":
                toastType = 5;
                break;
            case TYPE_WX_PAY:
                toastType = 8;
                break;
            case TYPE_NO_CALL:
                toastType = 7;
                break;
            case TYPE_UN_PAID:
                toastType = 9;
                break;
            case TYPE_COMPLAINT:
                toastType = 10;
                break;
            default:
                break;
        }
        // Types without a case keep soundResId at -1 and only show the toast.
        switch (toastType) {
            case 2:
            case 1://新任务播放铃声
                soundResId = newTaskSoundResId;
                break;
            case 0://异常件播放铃声
                soundResId = awsmtaskSoundResId;

                break;
            case 3://转单
                // When the voice assistant reports that it should announce transfers, the method
                // returns before the toast, so neither a toast nor a clip appears for this switch.
                if(FYAssistant.shouldTriggerReceiveTransfer()){
                    SFAssistLogger.d("优先采用语音助手播报");
                    return;
                }else{
                    soundResId = turnTaskSoundResId;
                }
                break;
            case 4://客户填单信息
                soundResId = cusFilledSoundResId;
                break;
            case 5://抢件市场
                soundResId = grabTaskSoundResId;
                break;
            case 6://自寄自取
                // Self-send/pick-up and no-call show their own open tip and leave soundResId at
                // -1.
                message = ResUtil.getString(com.elmelix.util.toast.R.string.toast_zijiziqu_open_tips);
                break;
            case 7://无来电
                message = ResUtil.getString(com.elmelix.util.toast.R.string.toast_no_call_open_tips);
                break;
            case 8://线上收款成功
                soundResId = wxBillPaySoundResId;
                break;
            case 9://未交款
                soundResId = unPaidSoundResId;
                break;
            case 10://客户催款
                soundResId = customerVoiceSoundResId;
                break;
            default:
                break;
        }

        ToastUtil.showShort(message);
        // A -1 id, whether unmapped or never loaded, ends here without touching soundPool.
        if (soundResId == -1) {
            return;
        }
        // Plays at full left and right volume, priority 1, no loop (0) and normal rate (1), on the
        // music stream set up in initData.
        soundPool.play(soundResId, 1, 1, 1, 0, 1);
    }

    /**
     * Asks before turning a switch off: cancel only dismisses, and confirm dismisses and then
     * calls switchControl(false) for the type and name captured in this call.
     */
    private void showNewDialog(final String type, final String name, final String message) {
        // The builder's message is used only for the first creation; the setMessageHtml call below
        // refreshes it on every call.
        if (callTipsDialog == null) {
            final TipsDialog.Builder builder = new TipsDialog.Builder(getContext());
            callTipsDialog = builder.setTitle(ResUtil.getString(R.string.warning_title))
                    .setLeftDescripter(ResUtil.getString(R.string.btn_cancel))
                    .setRightDescripter(ResUtil.getString(R.string.btn_confirm))
                    .setMessageHtml(message)
                    .create();
        }
        callTipsDialog.setMessageHtml(message);
        // The listener is replaced each time so the confirm button acts on the most recently
        // clicked switch, not the first one.
        callTipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (callTipsDialog.isShowing()) {
                    callTipsDialog.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (callTipsDialog.isShowing()) {
                    callTipsDialog.dismiss();
                }
                switchControl(false, type, name);
            }
        });
        // The isShowing check avoids calling show on an already visible dialog when two clicks
        // arrive close together.
        if (!callTipsDialog.isShowing()) {
            callTipsDialog.show();
        }
    }

    /**
     * Only the progress callback does work; the start and stop tracking callbacks are empty.
     */
    public SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic progress updates, including those from setSeekBarByNowVolume through
            // the bound progress field, are ignored, which keeps volume changes from looping.
            if (fromUser) {
                // FLAG_PLAY_SOUND makes the system play its feedback tone at the new music volume.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                // Derives a ring-stream value from the music progress and both stream maxima, so
                // the ring volume follows the music slider.
                int ringVoice = HeadSetUtils.getVoicePercentage(maxMusicVolume, maxRingVolume, progress);
                // A failure to change the ring stream is swallowed so the music change already
                // made still stands.
                try {
                    if (voiceType > 2) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, ringVoice, 0);
                    }
                } catch (Exception e) {
                }
                // Reads the actual music volume back, which the system may have adjusted, then
                // re-syncs the bar and saves it.
                setSeekBarByNowVolume();
            }
        }
    };

    /**
     * Decides whether the bar is shown, then restores the saved "VOLUME_SAVE" value, or full
     * volume when none is stored, to both the system stream and the bar.
     */
    public void initSeekBar(Activity seekBarActivity) {
        // Returning early leaves mAudioManager unset, so the seek bar listener must not fire in
        // this mode.
        if (voiceType < 2) {
            voiceVisiable.set(false);
            return;
        } else {
            voiceVisiable.set(true);
        }
        // Both maxima are cached here for changeListener's ring mapping, and maxVoice sets the
        // bar's range to the music scale.
        mAudioManager = (AudioManager) seekBarActivity.getSystemService(Context.AUDIO_SERVICE);//获取系统服务
        maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxRingVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        maxVoice.set(maxMusicVolume);
        int vocieSave = SharePreferencesUtil.getInt(seekBarActivity, "VOLUME_SAVE");
        DigitalplatformLogUtils.d("init vocie:" + vocieSave);
        try {
            // A saved value of 0 or more is restored as-is; a negative value falls through to the
            // else branch, which sets the music stream (and the ring stream when voiceType is
            // above 2) to its maximum.
            if (vocieSave >= 0) {
                int ringVoice = HeadSetUtils.getVoicePercentage(maxMusicVolume, maxRingVolume, vocieSave);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vocieSave, 0);
                if (voiceType > 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, ringVoice, 0);
                }
                progress.set(vocieSave);
            } else {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxMusicVolume, 0);
                if (voiceType > 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_RING, maxRingVolume, 0);
                }
                progress.set(maxMusicVolume);
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.d("init vocie error:" + e.getMessage());
        }
    }

    /**
     * Despite the local variable's name, this reads the current music volume, not the maximum; it
     * mirrors that value in progress and saves it under "VOLUME_SAVE" for the next initSeekBar.
     */
    public void setSeekBarByNowVolume() {
        int maxVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        progress.set(maxVolume);
        DigitalplatformLogUtils.d("current vocie:" + maxVolume);
        // Uses the inherited context field, while other methods call getContext().
        SharePreferencesUtil.putInt(context, "VOLUME_SAVE", maxVolume);
    }

}
