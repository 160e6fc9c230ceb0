/*
 * Connects the speed-detection SDK to the app's UI. init() starts the SDK and registers a listener
 * that turns speed-level reports into a warning dialog, a tracing event and an optional voice
 * prompt. destroy() tears all of this down again. onConfigChanged() asks Util.getStatus(), which
 * checks login, the remote switch and today's work schedule off the main thread, and then either
 * refreshes the SDK config or stops the SDK. One instance, reached through getInstance(), owns the
 * logger that every nested class writes through, while dialogs and sounds belong to the listener
 * and exist only between init() and destroy().
 */
package com.elmelix.unite.digitalplatform.bgwork;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.elmelix.base.AppContext;
import com.elmelix.speed.SpeedDetectorListener;
import com.elmelix.speed.SpeedSDK;
import com.elmelix.speed.log.ILog;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.widget.dialog.WithPhotoDialog;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.WorkScheduleManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.TopActivityStorage;
import com.elmelix.utils.PhoneStateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpeedAlarm {

    /**
     * Returns the single instance, which the holder class creates on the first call.
     */
    public static SpeedAlarm getInstance() {
        return SpeedAlarmHolder.INSTANCE;
    }

    private SpeedAlarm() {
        // Field initializers run before this constructor body, so mSpeedAlarmLog is already set
        // when it is handed to the SDK; from then on SDK log lines carry the tag prefix.
        SpeedSDK.setLogImpl(mSpeedAlarmLog);
    }

    /**
     * Logger shared by this class and, through getInstance(), by its nested classes; it prepends
     * the tag to debug and error messages and passes throwables on unchanged.
     */
    ILog mSpeedAlarmLog = new ILog() {

        final String TAG = "[GPS速度检测]";

        @Override
        public void d(String msg) {
            DigitalplatformLogUtils.d(TAG + msg);
        }

        @Override
        public void e(String msg) {
            DigitalplatformLogUtils.e(TAG + msg);
        }

        @Override
        public void e(Throwable tr) {
            DigitalplatformLogUtils.e(tr);
        }
    };

    /**
     * OPS 发生变化时监听
     * 状态 true -> 更新配置
     * 状态 false -> 停止检测
     */
    public void onConfigChanged() {
        mSpeedAlarmLog.d("onConfigChanged: OPS 发生变化");
        // When not logged in it neither updates nor stops the SDK, so the SDK keeps whatever state
        // it had.
        if(!UserInfoManager.getInstance().isLogin()) {
            mSpeedAlarmLog.d("onConfigChanged: 用户未登录");
            return;
        }

        // getStatus runs its checks on an io thread and delivers its single result on the main
        // thread, so the SDK call below happens on the main thread; no error callback is given
        // here.
        SpeedAlarm.Util.getStatus().subscribe(startFlag -> {
            if (startFlag) {
                mSpeedAlarmLog.d("onConfigChanged: 配置开启");
                SpeedSDK.updateConfig();
            } else {
                mSpeedAlarmLog.d("onConfigChanged: 配置关闭");
                SpeedSDK.stop();
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
        mSpeedAlarmLog.d("afterLogin: init SpeedDetectorManager.");
        // 初始化
        SpeedSDK.init(AppContext.getAppContext());
        // 监听速度检测结果
        dialogManager = new SpeedResponse();
        SpeedSDK.addListener(dialogManager);
    }

    /**
     * 销毁
     */
    public void destroy() {
        mSpeedAlarmLog.d("afterLogout: destroy.");
        // The SDK is destroyed first, then the listener hides its dialogs, releases its sounds and
        // is dropped; the null check lets destroy run before init or twice in a row.
        SpeedSDK.destroy();
        if (dialogManager != null) {
            dialogManager.clear();
            dialogManager = null;
        }
    }

    /**
     * Set by init() and cleared by destroy(); it is null outside that span.
     */
    SpeedResponse dialogManager;

    /**
     * Maps each SDK speed report to a level (idle 0, normal 1, over 2) and reacts only when the
     * level changes: a rise alerts for the new level, a fall only hides dialogs.
     */
    private static class SpeedResponse implements SpeedDetectorListener {
        // 模型状态标识
        static final int IDLE_SPEED_FLAG = 0;
        static final int NORMAL_SPEED_FLAG = 1;
        static final int OVER_SPEED_FLAG = 2;

        // 弹窗
        WithPhotoDialog overSpeedDialog, drivingDialog;
        // 上一次与当前的速度状态
        int[] mStates = new int[]{-1, -1};

        /**
         * The sound pool is loaded in the constructor and released in clear().
         */
        SoundManager soundManager = new SoundManager();

        public SpeedResponse() {
            soundManager.init();
        }

        void showOverSpeedDialog() {
            // When the dialog is already visible nothing is done, so repeated reports do not stack
            // dialogs.
            if (isShowing(overSpeedDialog)) {
                return;
            }
            // Hiding the other dialog first keeps at most one of the two warnings on screen.
            hideDialog(drivingDialog);
            Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
            // With no top activity to attach to, no dialog appears, but setState has already
            // recorded the new level, so it will not retry until the level changes again.
            if (topActivity == null) {
                SpeedAlarm.getInstance().mSpeedAlarmLog.d("showOverSpeedDialog: 失败；topActivity is null.");
                return;
            }
            // A new dialog is built on every call; the left button traces false and the right
            // button traces true.
            overSpeedDialog = WithPhotoDialog.with(topActivity)
                    .setTitle("安全警告")
                    .setDesc("您的车速过快，请减速并停止操作顺丰小哥")
                    .setImageResId(R.drawable.illustration_safety_warning)
                    .setLeftClickListener(() -> {
                        SfGatherBiz.SpeedDetectorTrace.traceUseAppWhenOverSpeed(false);
                    })
                    .setRightClickListener(() -> {
                        SfGatherBiz.SpeedDetectorTrace.traceUseAppWhenOverSpeed(true);
                    }).create();
            showDialog(overSpeedDialog);
        }

        void showDrivingDialog() {
            // Mirrors showOverSpeedDialog for the driving prompt and hides the over-speed dialog
            // instead.
            if (isShowing(drivingDialog)) {
                return;
            }
            hideDialog(overSpeedDialog);
            Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
            if (topActivity == null) {
                SpeedAlarm.getInstance().mSpeedAlarmLog.d("showDrivingDialog: 失败；topActivity is null.");
                return;
            }
            drivingDialog = WithPhotoDialog.with(topActivity)
                    .setTitle("安全提示")
                    .setDesc("为保障生命安全，如开车中请暂停操作顺丰小哥。")
                    .setImageResId(R.drawable.illustration_driving_warning)
                    .setLeftClickListener(() -> {
                        SfGatherBiz.SpeedDetectorTrace.traceUseAppWhenDriving(false);
                    })
                    .setRightClickListener(() -> {
                        SfGatherBiz.SpeedDetectorTrace.traceUseAppWhenDriving(true);
                    }).create();
            showDialog(drivingDialog);
        }

        boolean isShowing(WithPhotoDialog dialog) {
            return dialog != null && dialog.isShowing();
        }

        void hideDialog(WithPhotoDialog dialog) {
            if (dialog != null && dialog.isShowing()) {
                try {
                    // A failure while dismissing is printed and swallowed, so hideAll still goes
                    // on to the second dialog.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        void showDialog(WithPhotoDialog dialog) {
            if (dialog == null) return;
            dialog.show();
        }

        void hideAll() {
            hideDialog(overSpeedDialog);
            hideDialog(drivingDialog);
        }

        void clear() {
            // After this the sound pool is released and must not be played; destroy() drops this
            // object right after.
            hideAll();
            soundManager.release();
            overSpeedDialog = null;
            drivingDialog = null;
        }

        @Override
        public void onOverSpeed(float speed) {
            SpeedAlarm.getInstance().mSpeedAlarmLog.d(String.format("onOverSpeed: %f", speed));
            setState(OVER_SPEED_FLAG, speed);
        }

        @Override
        public void onNormalSpeed(float speed) {
            SpeedAlarm.getInstance().mSpeedAlarmLog.d(String.format("onNormalSpeed: %f", speed));
            setState(NORMAL_SPEED_FLAG, speed);
        }

        @Override
        public void onIdleSpeed(float speed) {
            SpeedAlarm.getInstance().mSpeedAlarmLog.d(String.format("onIdleSpeed: %f", speed));
            setState(IDLE_SPEED_FLAG, speed);
        }

        // 隐藏所有提示
        void onSlowDown() {
            SpeedAlarm.getInstance().mSpeedAlarmLog.d("onSlowDown 隐藏当前展示的弹窗");
            hideAll();
        }

        void onEnterNormalSpeed(float speed) {
            SpeedAlarm.getInstance().mSpeedAlarmLog.d("onEnterNormalSpeed: ");
            // 埋点
            SfGatherBiz.SpeedDetectorTrace.traceUseAppWhenDriving(speed * 3.6F);

            // The dialog appears only with the app in the foreground and the screen on; the trace
            // above and the voice below do not depend on this.
            if(ActivityLifeManager.getInstance().isForeground && PhoneStateUtil.isScreenOn(AppContext.getAppContext())) {
                showDrivingDialog();
            }

            // 语音
            if (!SettingManager.getNotifyDriverAlarmVisible()) {
                SpeedAlarm.getInstance().mSpeedAlarmLog.d("onNormalSpeed: 行车语音提示开关关闭，不提示语音");
            } else {
                SpeedAlarm.getInstance().mSpeedAlarmLog.d("onNormalSpeed: 安全提示语音播报");
                soundManager.playNormal();
            }
        }

        void onEnterOverSpeed(float speed) {
            SpeedAlarm.getInstance().mSpeedAlarmLog.d("onEnterOverSpeed: ");
            // 埋点
            SfGatherBiz.SpeedDetectorTrace.traceUseAppWhenOverSpeed(speed * 3.6F);

            // Same foreground and screen-on rule as for the driving dialog.
            if(ActivityLifeManager.getInstance().isForeground && PhoneStateUtil.isScreenOn(AppContext.getAppContext())) {
                showOverSpeedDialog();
            }

            // 语音
            if (!SettingManager.getNotifyOverSpeedVisible()) {
                SpeedAlarm.getInstance().mSpeedAlarmLog.d("onNormalSpeed: 超速语音提示开关关闭，不提示语音");
            } else {
                SpeedAlarm.getInstance().mSpeedAlarmLog.d("onOverSpeed: 超速提示语音播报");
                soundManager.playWarning();
            }
        }

        // 设置模型状态.若有变化，则通知
        void setState(int flag, float speed) {
            // Moves the current level into the previous slot, so {1, 2} becomes {2, 2} before the
            // new flag overwrites slot 1.
            System.arraycopy(mStates, 1, mStates, 0, 1);
            mStates[1] = flag;
            // Flags are ordered by speed, so comparing the two slots tells a rise from a fall. For
            // example, normal then over gives {1, 2}, which calls onEnterOverSpeed, while over
            // then normal gives {2, 1}, which only hides dialogs and shows no driving prompt.
            if (mStates[0] < mStates[1]) {
                // 停车 -> 正常
                // 停车 -> 超速
                // 正常 -> 超速
                switch (mStates[1]) {
                    case OVER_SPEED_FLAG:
                        onEnterOverSpeed(speed);
                        break;
                    case NORMAL_SPEED_FLAG:
                        onEnterNormalSpeed(speed);
                        break;
                }
            } else if (mStates[0] > mStates[1]) {
                // 超速 -> 正常
                // 超速 -> 停车
                // 正常 -> 停车
                onSlowDown();
            } else {
                // 速度等级未变化
            }
        }
    }

    private static class SoundManager {
        SoundPool soundPool;
        int normalId, warningId;

        void init() {
            // At most one stream plays at a time through the music stream; both clips are loaded
            // once here.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            normalId = soundPool.load(AppContext.getAppContext(), R.raw.female_notice_driving, 0);
            warningId = soundPool.load(AppContext.getAppContext(), R.raw.female_notice_overspeed, 0);
        }

        void playNormal() {
            playVoice(normalId);
        }

        void playWarning() {
            playVoice(warningId);
        }

        void playVoice(int id) {
            try {
                // Plays at full volume on both channels with priority 0, no looping and normal
                // rate; a failure is logged and does not reach the caller.
                soundPool.play(id, 1, 1, 0,0, 1);
            } catch (Exception e) {
                e.printStackTrace();
                SpeedAlarm.getInstance().mSpeedAlarmLog.e("playVoice: fail. " + e.getCause());
            }

        }

        public void release() {
            // soundPool is always set here because the listener's constructor calls init().
            soundPool.release();
        }
    }

    /**
     * 工具方法
     */
    static public class Util {
        /**
         * 判断功能是否开启
         * true，开启
         * false，关闭
         */
        static public boolean isEnable() {
            final boolean isLogin = UserInfoManager.getInstance().isLogin();
            final boolean isOpsOpen = OpsRepo.isOpenDriverAlarm();
            // The non-short-circuit & evaluates both values, so both appear in the log line.
            final boolean result = isLogin & isOpsOpen;
            SpeedAlarm.getInstance().mSpeedAlarmLog.d(String.format("isEnable: %b, isLogin:%b ,isOpsOpen:%b", result, isLogin, isOpsOpen));
            return result;
        }

        // Ops配置开启 + 用户已登录 + 当天无排班  -> false
        // Ops配置开启 + 用户已登录 + 当天有排班 -> true
        // Ops配置开启 + 用户未登录 -> false
        // Ops配置关闭 -> false
        /** 获取功能信息
         * true，开启
         * false，关闭
         */
        static public Observable<Boolean> getStatus() {
            // Emits exactly one value and then completes; subscribers receive it on the main
            // thread.
            return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                // 配置未开启或未登录
                if (!isEnable()) {
                    emitter.onNext(false);
                } else {
                    // 是否存在排班
                    WorkScheduleManager.ResultBean schedule = WorkScheduleManager.getInstance().getWorkSchedule();
                    if(schedule.isWorking()) {
                        SpeedAlarm.getInstance().mSpeedAlarmLog.d("当日有排班");
                        emitter.onNext(true);
                    } else {
                        SpeedAlarm.getInstance().mSpeedAlarmLog.d("当日无排班");
                        emitter.onNext(false);
                    }
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    private static class SpeedAlarmHolder {
        private static final SpeedAlarm INSTANCE = new SpeedAlarm();
    }
}
