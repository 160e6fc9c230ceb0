package com.solrodor.sdk_login.service.captcha.phonemessage;

/**
 * Result of loginSendSMS: the SMS went out, failed, or the slider before it passed.
 */
public interface SendSmsStateListener {
    void onSendSMSSuccess();

    void onSendSMSError(String error);

    void onCaptchaSlideSuccess(String verifyCode, String verifyCodeType);
}
