/*
 * Keeps the face-login switch in shared preferences together with the employee number it belongs
 * to. isFaceLoginSupport needs saved credentials and an enabled switch, while
 * isShowFaceLoginEntrance is true only when credentials are missing. Reading the switch compares
 * the last login account with the local courier profile. It defaults to on and writes that default
 * back when the profile is missing or the stored employee number belongs to someone else.
 */
package com.elmelix.unite.digitalplatform.module.login.face;

import android.content.Context;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

/**
 * Description: 人脸登录控制中心
 */
public class FaceLoginManager {
    /**
     * One global key pair, so only one employee's switch is kept; saving for another employee
     * replaces it.
     */
    public static final String KEY_IS_FACE_LOGIN_SWITCH_ON = "IS_FACE_LOGIN_SWITCH_ON";
    public static final String KEY_FACE_EMP_NO = "CURRENT_FACE_USER_ID";

    /**
     * 是否支持人脸登录功能.
     */
    public static boolean isFaceLoginSupport() {
        return LoginManager.isAccountAndPwdExist() && isFaceLoginSwitchOn();
    }

    public static boolean isShowFaceLoginEntrance() {
        return !LoginManager.isAccountAndPwdExist();
    }

    public static boolean isFaceLoginSwitchOn() {
        boolean faceLoginSwitchOn = isFaceLoginSwitchOn(AppContext.getAppContext(),
                UserInfoManager.getInstance().getLastLoginAccount());
        FaceLogger.d("本地人脸登录开关是否打开：" + faceLoginSwitchOn);
        return faceLoginSwitchOn;
    }

    /**
     * 保存开关状态.
     */
    public static void saveFaceLoginSwitchStatus(boolean status) {
        saveFaceLoginSwitchStatus(
                AppContext.getAppContext(),
                UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(),
                status);
    }

    /**
     * The account must equal the profile's digital mobile or employee number, or false is returned
     * with no write. Example: if the stored owner is "E1" and the profile employee is "E2", the
     * switch is reset to on and true is returned; if both are "E2", the stored boolean is
     * returned, defaulting to true.
     */
    static boolean isFaceLoginSwitchOn(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfoFromLocal();
        // 空判断
        if (courierUserInfo == null) {
            // A missing local profile is treated as switched on, and that state is saved.
            saveFaceLoginSwitchStatus(true);
            return true;
        }
        if (account.equals(courierUserInfo.getDigitalMobile()) ||
                account.equals(courierUserInfo.getEmpNum())) {
            // 没有人脸账号.
            String empNo = SharePreferencesUtil.getString(context, KEY_FACE_EMP_NO);
            if (!courierUserInfo.getEmpNum().equals(empNo)) {
                saveFaceLoginSwitchStatus(true);
                return true;
            } else {
                return SharePreferencesUtil.getBoolean(context, KEY_IS_FACE_LOGIN_SWITCH_ON, true);
            }
        }
        return false;
    }

    private static void saveFaceLoginSwitchStatus(Context context, String empNum, boolean faceLoginSwitchStatus) {
        // An empty employee number writes nothing, so the previous owner's values stay.
        if (TextUtils.isEmpty(empNum)) {
            return;
        }
        SharePreferencesUtil.putString(context, KEY_FACE_EMP_NO, empNum);
        SharePreferencesUtil.putBoolean(context, KEY_IS_FACE_LOGIN_SWITCH_ON, faceLoginSwitchStatus);
    }
}
