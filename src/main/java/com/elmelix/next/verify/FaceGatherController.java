/*
 * Shows the face-enrolment prompt to a courier whose face is not yet on file. check runs only when
 * the OPS flag is on and the courier has a vehicle; it stores a dialog manager, queries the upload
 * state on an IO thread and, if nothing is uploaded, shows the first dialog on the main thread.
 * promptDelay uses the base scheduler to show a second dialog after DELAY_MINUTE minutes unless
 * FaceGatherCondition.shouldCancelDelay says not to. destroy clears the manager, so callbacks
 * arriving later show nothing.
 */
package com.elmelix.next.verify;

import android.app.Activity;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.condition.FaceGatherCondition;
import com.elmelix.next.verify.face.dialog.FaceGatherDialog;
import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.next.verify.model.FaceInfoModel;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.WithPhotoDialog;
import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description : 人脸采集管理类
 */
public class FaceGatherController extends BaseDialogController {
    // region 静态内部
    private static class FaceGatherControllerHolder {
        /**
         * Holder-class idiom: the instance is created on the first getInstance call, and class
         * initialisation makes that creation thread-safe.
         */
        private static final FaceGatherController INSTANCE = new FaceGatherController();
    }

    public static FaceGatherController getInstance() {
        return FaceGatherControllerHolder.INSTANCE;
    }
    // endregion 静态内部

    private FaceGatherDialogManager mDialogManager;

    private FaceGatherController() {

    }

    public void check(FaceGatherHandleListener handleListener) {
        // Both checks run before any query, so with the flag off or no vehicle no manager is
        // stored.
        if (!OpsRepo.isOpenSafetyVerifyNew()) {
            FaceLogger.e("OPS[localDeploysecuritytip] 关，不开启人脸采集【3.1】");
            return;
        }

        if (!hasVehicle()) {
            FaceLogger.e("小哥没有交通工具，不开启人脸采集【3.1】");
            return;
        }

        FaceLogger.e("OPS[localDeploysecuritytip] 开，开启人脸采集检测【3.1】");
        // Each call replaces the stored manager, so dialogs held by an earlier manager are no
        // longer reachable from this controller.
        check(new FaceGatherDialogManager(handleListener));
    }

    private void check(FaceGatherDialogManager dialogManager) {
        this.mDialogManager = dialogManager;

        // The query runs on an IO thread and its result is delivered on the main thread, where the
        // dialog can be shown.
        FaceInfoModel.getUploadedFace().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isUploaded -> {
                    if (isUploaded) {
                        FaceLogger.d("人脸已采集");
                        return;
                    }

                    FaceLogger.d("人脸未采集");
                    // Checked again after the asynchronous query, so the flag value at result time
                    // decides.
                    if (!OpsRepo.isOpenSafetyVerifyNew()) {
                        FaceLogger.e("OPS 未开启，不做人脸采集");
                        return;
                    }
                    // The manager is null when destroy ran while the query was in progress.
                    if (mDialogManager != null) {
                        mDialogManager.onFirstShowGatherFace();
                    }
                }, throwable -> FaceLogger.e("查询人脸采集状态失败：" + throwable.getMessage()));
    }

    // region 公共方法
    public void promptDelay() {
        // This public overload takes no argument and uses the shared DELAY_MINUTE through the base
        // class.
        if (!OpsRepo.isOpenSafetyVerifyNew()) {
            return;
        }

        // When this returns true no task is scheduled, and any earlier pending one stays as it is.
        if (FaceGatherCondition.shouldCancelDelay()) {
            FaceLogger.d(",再次提示录入人脸，选择稍后录入，当天使用过程中将不再提示");
            return;
        }

        FaceLogger.d(DELAY_MINUTE + " 分钟后展示人脸采集弹窗");
        // Scheduling cancels any earlier pending prompt first, so only the latest countdown fires.
        promptDelay(() -> {
            // The flag is read again when the timer fires, not only when it was set.
            if (!OpsRepo.isOpenSafetyVerifyNew()) {
                return;
            }

            FaceLogger.d(DELAY_MINUTE + " 分钟倒计时结束再次展示人脸采集弹窗");
            // Null when destroy ran or check never stored a manager, in which case the timer ends
            // silently.
            if (mDialogManager != null) {
                mDialogManager.onReShowGatherFace();
            }
        });
    }

    @Override
    public void destroy() {
        // The base call cancels the pending prompt and stops the scheduler before the manager is
        // dropped.
        super.destroy();
        mDialogManager = null;

        FaceLogger.d(",人脸采集任务销毁");
    }
    // endregion 公共方法

    // region 内部类
    private static class FaceGatherDialogManager {

        /**
         * Receives the user's choice from both dialogs: gather now or later.
         */
        FaceGatherHandleListener handleListener;

        public FaceGatherDialogManager(FaceGatherHandleListener handleListener) {
            this.handleListener = handleListener;
        }

        private FaceGatherDialog firstGatherDialog;
        private WithPhotoDialog reGatherDialog;

        /**
         * 首次采集
         */
        void onFirstShowGatherFace() {
            final Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
            // Without a top activity the method returns early, so the not-prompt-again flag below
            // is left untouched.
            if (topActivity == null) {
                return;
            }

            FaceLogger.d(",首次展示人脸采集弹窗");
            // A dialog already on screen is kept, so repeated checks don't stack a second copy.
            if (firstGatherDialog == null || !firstGatherDialog.isShowing()) {
                firstGatherDialog = FaceGatherDialog.with(topActivity).setLeftText("去录入")
                        .setLeftClickListener(() -> {
                            FaceLogger.d(",跳转人脸采集页面");

                            handleListener.onGatherFaceNow();
                            SfGatherBiz.NewSafetyVerifyTrace.traceFaceGather();
                        }).create();
                firstGatherDialog.show();
            }
            // Runs even when an existing dialog was kept, clearing the flag each time the first
            // prompt is reached.
            FaceHandleCache.FaceGather.setNotPromptGatherAgain(false);
        }

        /**
         * 延迟采集
         */
        void onReShowGatherFace() {
            final Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
            if (topActivity == null) {
                return;
            }

            FaceLogger.d(",再次展示人脸采集弹窗");
            // A new reminder dialog is built only when none is showing; otherwise this call
            // changes nothing.
            if (reGatherDialog == null || !reGatherDialog.isShowing()) {
                reGatherDialog =
                        WithPhotoDialog.with(topActivity).setTitle(ResUtil.getString(R.string.verify_dlg_face_certificate_title)) //
                        .setDesc(ResUtil.getString(R.string.verify_dlg_face_certificate_tips)) //
                        .setImageResId(R.drawable.photo_certificate_upcase) //
                        .setLeftText("稍后录入") //
                        .setLeftBtnDrawable(R.drawable.shape_dlg_certificate_cancel) //
                        .setLeftTextColor(ResUtil.getColor(R.color.black_333333)) //
                        .setLeftClickListener(() -> handleListener.onGatherFaceDelay()) //
                        .setRightText("去录入") //
                        .setRightClickListener(() -> {
                            FaceLogger.d("," + "跳转人脸采集页面");
                            handleListener.onGatherFaceNow();
                        }).create();

                reGatherDialog.show();
                // Set only when a new reminder dialog is actually shown, the opposite value from
                // the first prompt.
                FaceHandleCache.FaceGather.setNotPromptGatherAgain(true);
            }
        }
    }
    // endregion 内部类
}
