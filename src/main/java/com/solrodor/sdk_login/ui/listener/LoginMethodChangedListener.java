package com.solrodor.sdk_login.ui.listener;

/**
 * Told when the SDK login screen switches between account, phone and SIM login.
 */
public interface LoginMethodChangedListener {
    void onLoginMethodChanged(int loginMode);
}
