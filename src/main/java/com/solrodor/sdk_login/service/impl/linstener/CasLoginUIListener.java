package com.solrodor.sdk_login.service.impl.linstener;

import android.app.Activity;

import com.solrodor.sdk_login.bean.rs.AppGetConfigureRsBean;
import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.MessageValidateRsBean;
import com.solrodor.sdk_login.bean.rs.SIMCardRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendSmsRsBean;
import com.solrodor.sdk_login.ui.view.LoadingDialog;

/**
 * Every step of the SDK's own login and bind-device screens, reported to the host app.
 */
public interface CasLoginUIListener {
    void onLoginStart(Activity activity, String account);

    void onLoginSuccess(AppLoginRsBean appLoginRsBean);

    void onLoginFinishedError(AppLoginRsBean appLoginRsBean);

    void onGetConfigSuccess(AppGetConfigureRsBean appGetConfigureRsBean);

    void onGetConfigFinishedError(AppGetConfigureRsBean appGetConfigureRsBean);

    void needVerifyDialog(Activity activity, String userName, boolean isCaptchaDialog);

    void needRefreshVerifyDialog(Activity activity, String userName, boolean isCaptchaDialog);

    void needHideVerifyDialog(Activity activity, String userName);

    void needBindDevice(Activity activity);

    void onBindDeviceInitUserInfoStart();

    void onBindDeviceInitUserInfoSuccess(GetUserInfoRsBean getUserInfoRsBean);

    void onBindDeviceInitUserInfoFinishedError(GetUserInfoRsBean getUserInfoRsBean);

    void onBindDeviceInitNoUserNameInfo();

    void onBindDeviceInitNoUserPhoneNum();

    void onBindDeviceSuccess(MessageValidateRsBean messageValidateRsBean);

    void onBindDeviceFinishedError(MessageValidateRsBean messageValidateRsBean);

    void sendBindDeviceMessageSuccess(SendPhoneMessageRsBean bean, String target, boolean isPhone);

    void sendBindDeviceMessageFinishedError(SendPhoneMessageRsBean bean, String target, boolean isPhone);

    void onPhoneLoginSendSmsSuccess(SendSmsRsBean sendSmsRsBean);

    void onPhoneLoginSendSmsFailed(SendSmsRsBean sendSmsRsBean);

    void onPhoneLoginSendSmsError(Exception e);

    void onPhoneLoginVerifyCodeEmpty();

    void onSimLoginGetPhonenumSuccess(SIMCardRsBean simCardRsBean);

    void onSimLoginGetPhonenumFailed(SIMCardRsBean simCardRsBean);

    void onUserNameTooLong(String text, int maxLength);

    void onPasswordTooLong(String text, int maxLength);

    void onVerifyCodeTooLong(String text, int maxLength);

    void onDefaultLoginLoadingDialogShow(LoadingDialog dialog);

    void onDefaultLoginLoadingDialogDismiss(LoadingDialog dialog);

    void onDefaultBindDeviceLoadingDialogShow(LoadingDialog dialog);

    void onDefaultBindDeviceLoadingDialogDismiss(LoadingDialog dialog);

    void onLoginLoadingNeedShow(Activity activity);

    void onLoginLoadingNeedHide(Activity activity);

    void onBindDeviceLoadingNeedShow(Activity activity);

    void onBindDeviceLoadingNeedHide(Activity activity);

    void onLoginActivityKeyCodeBack();
}
