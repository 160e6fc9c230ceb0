package com.solrodor.sdk_login.service.captcha;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.solrodor.sdk_login.constant.LoginUrls;
import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;

/**
 * The SDK's verification dialog: the user types the code of the check the server asked for (the
 * slider's or the SMS one) and it goes back with the next login request, where the server checks
 * it. It is shown over the activity handed to CasLoginSdk; without one it reports the check as
 * cancelled.
 */
public class CaptchaUIHandler {
    public static final String TYPE_SLIDE = "slide";
    public static final String TYPE_SMS = "sms";

    private final CaptchaConfig config;
    private final OnCaptchaStateListener listener;
    private AlertDialog dialog;
    private EditText codeInput;

    public CaptchaUIHandler(CaptchaConfig config, OnCaptchaStateListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void showCaptchaDialog() {
        CasLoginSdkInitBean initBean = CasLoginSdk.getInstance().getCasLoginSdkInitBean();
        final Activity activity = initBean == null ? null : initBean.getActivity();
        if (activity == null || activity.isFinishing()) {
            listener.onCaptchaVerifyError(LoginUrls.CAPTCHA_CANCELED);
            return;
        }
        activity.runOnUiThread(() -> {
            codeInput = new EditText(activity);
            codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            AlertDialog.Builder builder = config.getCaptchaDialogTheme() == 0
                    ? new AlertDialog.Builder(activity) : new AlertDialog.Builder(activity, config.getCaptchaDialogTheme());
            dialog = builder.setTitle(config.getAccount())
                    .setView(codeInput)
                    .setPositiveButton(android.R.string.ok, (d, which) -> listener.onCaptchaVerifySuccess(
                            codeInput.getText().toString().trim(),
                            config.getDialogType() == DialogType.PHONE_MESSAGE ? TYPE_SMS : TYPE_SLIDE))
                    .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                    .create();
            dialog.setOnCancelListener((DialogInterface d) -> listener.onCaptchaClosed());
            dialog.show();
            listener.onCaptchaDialogShow();
        });
    }

    public void hideCaptchaDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** A new check of the same kind: the typed code is cleared. */
    public void refreshCaptchaView() {
        if (codeInput != null) {
            codeInput.setText("");
        }
    }

    public void refreshSendMessageView() {
        refreshCaptchaView();
    }
}
