package com.solrodor.sdk_login.service.captcha;

/**
 * Events of the SDK's verification dialog.
 */
public interface OnCaptchaStateListener {
    void onCaptchaDialogShow();

    void onCaptchaClosed();

    void onCaptchaVerifySuccess(String verifyCode, String verifyCodeType);

    void onCaptchaVerifyError(String errorCode);
}
