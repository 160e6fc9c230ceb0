package com.solrodor.sdk_login.service.impl.linstener;

/**
 * The settings page environment picked by LoginService.toSettings.
 */
public enum SettingEnv {
    SIT, SIT_INNER, PRODUCT
}
