package com.solrodor.sdk_login.service.utils;

/**
 * API: the host app calls the login service itself; UI_DEFAULT: init opens the SDK's login screen.
 */
public enum CasLoginMode {
    API, UI_DEFAULT
}
