package com.solrodor.sdk_login.service.serverinterface.applogin;

import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;

/**
 * Tells the caller of appLogin when a verification dialog is needed, refreshed or closed (its own
 * dialog), or when the SDK's dialog shows, closes or fails.
 */
public interface VerifyDialogListener {
    void needVerifyDialog(boolean needShowCloseButton, AppLoginRsBean appLoginRsBean);

    void needRefreshVerifyDialog(boolean needShowCloseButton, AppLoginRsBean appLoginRsBean);

    void needHideVerifyDialog(AppLoginRsBean appLoginRsBean);

    void sdkDefaultVerifyDialogShow();

    void sdkDefaultVerifyDialogClosed();

    void sdkDefaultCaptchaSlideError();
}
