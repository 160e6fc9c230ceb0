package com.solrodor.sdk_login.service.captcha;

/**
 * CAPTCHA: the slider check; PHONE_MESSAGE: a code sent by SMS.
 */
public enum DialogType {
    CAPTCHA, PHONE_MESSAGE
}
