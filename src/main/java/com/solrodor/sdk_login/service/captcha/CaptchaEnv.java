package com.solrodor.sdk_login.service.captcha;

/**
 * Environment of the verification service.
 */
public enum CaptchaEnv {
    DEV, SIT, PRODUCT
}
