package com.solrodor.sdk_login.service.utils;

/**
 * DEV selects the development captcha environment whatever the product flag says.
 */
public enum CasLoginWifiMode {
    NORMAL, DEV
}
