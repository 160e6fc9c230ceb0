/*
 * Decides each day whether to prompt a safety verification dialog, and when to prompt again.
 * check() runs local gates first: the OPS switch, vehicle ownership, a day rollover reset and an
 * earlier success. Only then does it run an async status query. If that query passes, it asks the
 * injected FaceVerifyDialogNotify for a first show, or resumes a pending delay. The public
 * firstShow and reShow methods forward to the inner DialogManager, which shows one reusable photo
 * dialog, plays a warning clip and stores the prompt count. computeDelayMinute turns that count
 * into the wait before the next prompt. init must run before any dialog can appear, and destroy
 * releases the dialog and the sound pool.
 */
package com.elmelix.next.verify;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import com.elmelix.base.AppContext;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.condition.DressVerifyCondition;
import com.elmelix.next.verify.condition.VerifyConfig;
import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.next.verify.model.HelmetVerifyModel;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.WithPhotoDialog;
import com.elmelix.unite.comuser.business.WorkScheduleManager;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.util.toast.TopActivityStorage;

/**
 * 安全认证
 * <p>
 * 配置： OPS[localDeploysecuritytip]配置开启安全检测
 */
public class HelmetVerifyController extends BaseDialogController {

    /**
     * Set by init and cleared by destroy; both show paths check it for null before calling it.
     */
    private FaceVerifyDialogNotify faceVerifyDialogNotify;
    /**
     * Null before init and after destroy, so firstShowFaceVerifyDialog and reShowFaceVerifyDialog
     * do nothing then.
     */
    private DialogManager mDialogManager;
    /**
     * Static switch; when true, computeDelayMinute replaces the configured wait with 3 minutes.
     */
    private static boolean openDebug = false;

    /**
     * Holder idiom: the instance is created on first access, and JVM class initialization makes
     * that creation thread-safe.
     */
    public static HelmetVerifyController getInstance() {
        return DressVerifyControllerHolder.INSTANCE;
    }

    private static class DressVerifyControllerHolder {
        private static final HelmetVerifyController INSTANCE = new HelmetVerifyController();
    }

    private HelmetVerifyController() {
    }

    /**
     * Every call builds a new DialogManager, and with it a new SoundPool; destroy is what releases
     * them.
     */
    public void init(FaceVerifyDialogNotify event, FaceVerifyEventListener faceGatherHandleListener) {
        this.faceVerifyDialogNotify = event;
        mDialogManager = new DialogManager(faceGatherHandleListener);
    }

    /**
     * 第一次检查，展示弹窗或者不展示
     */
    public void check() {

        if (!OpsRepo.isOpenSafetyVerifyNew()) {
            FaceLogger.e("OPS[localDeploysecuritytip] 配置关,不做验证【3.1】");
            return;
        }

        if (!hasVehicle()) {
            FaceLogger.e("小哥没有交通工具,不做验证【3.1】");
            return;
        }
        FaceLogger.e("OPS[localDeploysecuritytip] 配置开,开启安全认证功能【3.1】");

        // Runs before isVerifySuccess so that the success check reads records already reset for
        // the new day.
        if (!DressVerifyCondition.isToday()) {
            FaceLogger.d("新的一天，重置认证记录");
            FaceHandleCache.DressVerify.resetAll();
        }
        if (DressVerifyCondition.isVerifySuccess()) {
            FaceLogger.d("今日已经验证成功过,不做验证");
            return;
        }

        // A false result or an error ends the check without a prompt; errors are only logged.
        HelmetVerifyModel.queryStatus().subscribe(aBoolean -> {
            if (!aBoolean) {
                FaceLogger.d("不满足安全认证条件，不提示");
                return;
            }
            if (faceVerifyDialogNotify == null) {
                FaceLogger.e("需要处理安全验证，但 FaceVerifyDialogNotify is null.");
                return;
            }
            // Later checks on the same day do not show the dialog at once; promptDelay(true)
            // resumes the wait measured from the stored start point.
            if (DressVerifyCondition.isFirstVerify()) {
                FaceLogger.d("今日首次安全认证");
                faceVerifyDialogNotify.firstShowFaceVerifyDialog();
            } else {
                FaceLogger.d("今日已经提示过了，检查延时时间");
                promptDelay(true);
            }
        }, throwable -> {
            FaceLogger.e("不提示安全认证");
            FaceLogger.e(throwable);
        });
    }

    /**
     * 弹出提醒窗
     */
    public void firstShowFaceVerifyDialog() {
        if (mDialogManager != null) {
            mDialogManager.onFirstShowFaceVerify();
        }
    }

    public void reShowFaceVerifyDialog() {
        if (mDialogManager != null) {
            mDialogManager.onReShowFaceVerify();
        }
    }

    /**
     * 稍后认证后做再次延时检测
     */
    public void promptDelay() {
        // Passing false starts a fresh cycle, so computeDelayMinute stores the current time as the
        // new start point.
        promptDelay(false);
    }

    public void promptDelay(boolean isRestart) {
        // With OPS off, a pending delay task is cancelled rather than simply left to run.
        if (!OpsRepo.isOpenSafetyVerifyNew()) {
            cancelDelayTask();
            return;
        }
        if (DressVerifyCondition.isVerifySuccess()) {
            FaceLogger.d("当天已经验证成功过，不再稍后提示");
            return;
        }

        if (!DressVerifyCondition.shouldRetry()) {
            FaceLogger.d("已经超过最大重试次数，本次使用过程中不再提示");
            return;
        }
        // Example: with a 60-minute wait and 70 minutes already elapsed on restart, the result is
        // -10, so the re-show is requested immediately.
        int delayMinute = computeDelayMinute(isRestart);
        if (delayMinute <= 0) {
            FaceLogger.d("已经超过再次提醒的时间间隔，" + delayMinute + ",立即执行弹窗");
            if (faceVerifyDialogNotify != null) {
                faceVerifyDialogNotify.reShowFaceVerifyDialog();
            }
            return;
        }
        // The task checks the OPS switch and the day again when it fires, because either may have
        // changed during the wait.
        promptDelay(delayMinute, () -> {
            FaceLogger.d("倒计时结束展示安全检测弹窗");
            if (!OpsRepo.isOpenSafetyVerifyNew()) {
                FaceLogger.e("OPS关闭，倒计时结束展示安全弹窗");
                return;
            }
            if (!DressVerifyCondition.isToday()) {
                FaceLogger.d("新的一天，重置认证记录");
                FaceHandleCache.DressVerify.resetAll();
            }
            // timeSatisfied is only logged; isScheduled alone gates the re-show, and a failed
            // schedule lookup drops this prompt.
            WorkScheduleManager.getInstance().shouldWorkNow().subscribe(isScheduled -> {
                boolean timeSatisfied = DressVerifyCondition.canShowDialogNow();
                FaceLogger.d("倒计时结束展示安全弹窗,当前是否有排班：" + isScheduled + "," +
                        "受否满足提示时间 " + timeSatisfied);
                if (isScheduled) {
                    if (faceVerifyDialogNotify != null) {
                        faceVerifyDialogNotify.reShowFaceVerifyDialog();
                    }
                }
            }, e -> {
                FaceLogger.d("倒计时结束展示安全弹窗,检测排班信息异常" + e);
            });
        });
    }

    /**
     * Static, so it affects every later computeDelayMinute call, independent of init or destroy.
     */
    public static void setOpenDebug(boolean open) {
        openDebug = open;
        FaceLogger.d("开启测试模式，间隔时间调整为3分钟，" + open);
    }

    /**
     * @param restart 是否沿用上次开始的计时周期
     * @return 返回延迟提示的分钟数
     */
    public int computeDelayMinute(boolean restart) {
        // The count of dialogs already shown picks the configured hours. Count 1 uses timeOps[0]
        // and count 2 uses timeOps[1], each times 60. Any other count keeps -1 unless debug mode
        // sets 3. Example: timeOps {2, 4} with count 2 gives 240.
        int showCount = FaceHandleCache.DressVerify.getVerifyCount();
        int[] timeOps = VerifyConfig.getSafetyVerifyWaitTime();
        int waitMinute = -1;

        if (showCount == 1) { //第二次提示安全认证
            waitMinute = timeOps[0] * 60;
            FaceLogger.d("等待第二次提示，间隔：" + waitMinute);
        } else if (showCount == 2) {//第三次提示安全认证
            waitMinute = timeOps[1] * 60;
            FaceLogger.d("等待第三次提示，间隔：" + waitMinute);
        }

        if (openDebug) {
            waitMinute = 3;
            FaceLogger.d("测试时间间隔，间隔：" + waitMinute);
        }
        // Fresh cycle: the current time becomes the start point and the full wait is returned.
        if (!restart) {
            FaceHandleCache.DressVerify.putDelayStartPoint(System.currentTimeMillis());
            FaceLogger.d("开启一个完整的计时周期");
            return waitMinute;
        }
        long startDelayPoint = FaceHandleCache.DressVerify.getDelayStartPoint();
        FaceLogger.d("上次开始执行稍后提示的时间：" + startDelayPoint);
        // Elapsed time is truncated to whole minutes. Example: 150000 ms gives 2, so a 180-minute
        // wait returns 178. A result of zero or less makes promptDelay re-show at once.
        int ddis = (int) ((System.currentTimeMillis() - startDelayPoint) / 60000);
        FaceLogger.d("距离上次开始执行稍后提醒已经过去：" + ddis);
        return waitMinute - ddis;
    }

    @Override
    public void destroy() {
        // Clearing the notify makes later status results stop at its null check in check().
        super.destroy();
        if (mDialogManager != null) {
            mDialogManager.destroy();
            mDialogManager = null;
        }
        faceVerifyDialogNotify = null;
        FaceLogger.e("安全认证销毁");
    }

    /**
     * A SoundPool limited to one stream that holds a single warning clip, loaded when the manager
     * is built.
     */
    private static class SoundManager {
        SoundPool soundPool;   //控制声音的池(最多处理多少个声音)
        int warningId;       //要播的声音的ID，这样读比较方便

        public SoundManager() {
            // 参1：声音的最多数量  参2：音频流类型  参3：声音的品质
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            warningId = soundPool.load(AppContext.getAppContext(), R.raw.voice_notify_security, 0);
        }

        void playWarning() {
            playVoice(warningId);
        }

        // 播放语音
        void playVoice(int sourceId) {
            try {
                // Plays at full left and right volume with priority 0, no loop and rate 1.
                // Exceptions are logged, so a sound failure does not stop the count update that
                // follows.
                soundPool.play(sourceId, 1, 1, 0, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
                FaceLogger.e("安全认证语音播报异常");
            }
        }

        public void release() {
            soundPool.release();
        }
    }

    /**
     * Owns the single photo dialog and the sound manager; button clicks go to the listener given
     * at construction.
     */
    private static class DialogManager {

        FaceVerifyEventListener listener;
        private WithPhotoDialog firstVerifyDialog;

        private SoundManager mSoundManager;

        public DialogManager(FaceVerifyEventListener listener) {
            this.listener = listener;
            mSoundManager = new SoundManager();
        }

        void onFirstShowFaceVerify() {
            boolean canShow = DressVerifyCondition.canShowDialogNow();
            if (!canShow) {
                FaceLogger.d("展示弹窗,不满足提示时间 ");
                return;
            }

            Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
            if (topActivity == null) {
                FaceLogger.d("展示安全认证弹窗失败，topActivity = null.");
                return;
            }
            // The stored count is the number of dialogs already shown. Example: after 2 shows,
            // totalCount is 3, which is allowed only while MAX_VERIFY_COUNT is at least 3.
            int totalCount = FaceHandleCache.DressVerify.getVerifyCount() + 1;
            if (totalCount > VerifyConfig.MAX_VERIFY_COUNT) {
                FaceLogger.d("超过最大弹窗次数(最多展示3次)");
                return;
            }
            FaceLogger.d("第 " + totalCount + " 次展示安全认证弹窗");
            // A dialog that is still showing is reused, not rebuilt, so repeated prompts do not
            // stack windows.
            if (firstVerifyDialog == null || !firstVerifyDialog.isShowing()) {
                firstVerifyDialog = WithPhotoDialog.with(topActivity)
                        .setTitle(ResUtil.getString(R.string.verify_dlg_safety_certificate))
                        .setDesc(ResUtil.getString(R.string.verify_dlg_safety_certificate_tips))
                        .setImageResId(R.drawable.photo_certificate_upcase)
                        .setLeftText("稍后认证")
                        .setLeftBtnDrawable(R.drawable.shape_dlg_certificate_cancel)
                        .setLeftTextColor(ResUtil.getColor(R.color.black_333333))
                        .setLeftClickListener(() -> {
                            listener.onFaceVerifyDelay();

                            //安全认证 稍后认证 回调
                            SfGatherBiz.NewSafetyVerifyTrace.traceDressVerify(true, FaceHandleCache.DressVerify.getVerifyCount());

                        }).setRightText("去认证")
                        .setRightClickListener(() -> {
                            listener.onFaceVerifyNow();
                            //安全认证 去认证 回调
                            SfGatherBiz.NewSafetyVerifyTrace.traceDressVerify(false, FaceHandleCache.DressVerify.getVerifyCount());
                        }).create();
            }
            // The count is written only after show, so every early return above leaves it
            // unchanged.
            firstVerifyDialog.show();
            mSoundManager.playWarning();
            FaceHandleCache.DressVerify.putVerifyCount(totalCount);
            FaceLogger.d("播报安全认证语音提醒.");
        }

        void onReShowFaceVerify() {
            // Re-shows pass the same time, activity and max-count checks and share the same count
            // as the first show.
            onFirstShowFaceVerify();
        }

        void destroy() {
            listener = null;
            if (firstVerifyDialog != null && firstVerifyDialog.isShowing()) {
                firstVerifyDialog.dismiss();
            }
            firstVerifyDialog = null;
            // Releasing the pool ends this manager; a later init builds a new one with a fresh
            // pool.
            mSoundManager.release();
        }
    }

}
