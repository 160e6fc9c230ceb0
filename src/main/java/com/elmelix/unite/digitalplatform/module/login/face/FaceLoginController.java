/*
 * Decides when face login is switched on and when the user is prompted to register a face. Both
 * onSwitchChange and check query FaceInfoModel.getUploadedFace on an IO thread and handle the
 * answer on the main thread. When no uploaded face is reported, both fall back to
 * showFaceLoginDialog, which opens a gather dialog on the current top activity. check runs at most
 * once per calendar day per account, tracked by a shared-preferences timestamp keyed on the last
 * login account.
 */
package com.elmelix.unite.digitalplatform.module.login.face;

import android.app.Activity;
import android.text.format.DateUtils;

import com.elmelix.base.AppContext;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.next.verify.face.dialog.FaceGatherDialog;
import com.elmelix.next.verify.model.FaceInfoModel;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 人脸相关统一处理
 */
public class FaceLoginController {

    /**
     * 人脸登录开关变化.
     */
    public static void onSwitchChange(boolean open) {
        // Switching off needs no server query and is saved immediately.
        if (!open) {
            FaceLoginManager.saveFaceLoginSwitchStatus(false);
            return;
        }

        FaceInfoModel.getUploadedFace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // A null result counts as not uploaded. Only a confirmed upload enables the
                    // switch; otherwise nothing is saved and the user is steered to registration.
                    if (aBoolean != null && aBoolean) {
                        FaceLoginManager.saveFaceLoginSwitchStatus(true);
                        ToastUtil.showShort(ResUtil.getString(R.string.toast_open_face_login_success));
                        FaceLogger.e("人脸已采集，直接开启人脸登录");
                    } else {
                        FaceLogger.e("人脸未采集，开启人脸登录需要先跳转人脸采集");
                        showFaceLoginDialog();
                    }
                });
    }

    /**
     * 每日检测人脸是否采集.
     */
    public static void check() {
        // A timestamp from earlier today means the check has already run, so nothing is queried.
        if (!isFirstCheckToday()) {
            return;
        }
        FaceInfoModel.getUploadedFace()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean == null || !aBoolean) {
                        showFaceLoginDialog();
                    }
                });
        // The timestamp is written right after subscribing, not in the callback, so the day counts
        // as checked even if the query fails or is still pending.
        recordCheckTime();
    }

    public static void showFaceLoginDialog() {
        FaceLogger.d("展示人脸登录绑定弹窗");
        Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
        // With no activity to host the dialog, the prompt is silently skipped.
        if (topActivity == null) {
            return;
        }

        FaceGatherDialog.with(topActivity)
                .setLeftText("去录入")
                .setLeftClickListener(() -> {
                    FaceLogger.d(",跳转注册人脸页面");
                    // 直接跳转人脸采集页
                    FaceVerifyActivity.startForRegister(topActivity);
                    SfGatherBiz.NewSafetyVerifyTrace.traceFaceGather();
                }).create().show();
    }

    /**
     * 当日首次检测人脸是否采集.
     */
    private static boolean isFirstCheckToday() {
        long lastTime = SharePreferencesUtil.getLong(AppContext.getAppContext(), makeKey());

        // DateUtils.isToday compares against the device's current local day; for example, a stored
        // time from yesterday at 23:59 gives false, so the check runs again today.
        boolean isToday = DateUtils.isToday(lastTime);
        FaceLogger.d("是否首次检测人脸采集：" + !isToday);
        return !isToday;
    }

    /**
     * 记录当日首次检测时间
     */
    private static void recordCheckTime() {
        SharePreferencesUtil.putLong(AppContext.getAppContext(), makeKey(), System.currentTimeMillis());
    }

    /**
     * 获取上一次人脸检测key.
     */
    private static String makeKey() {
        String account = UserInfoManager.getInstance().getLastLoginAccount();
        // Keyed per account so each account keeps its own daily check; for example, account "A1"
        // uses "A1_last_face_check_time".
        return account + "_last_face_check_time";
    }
}
