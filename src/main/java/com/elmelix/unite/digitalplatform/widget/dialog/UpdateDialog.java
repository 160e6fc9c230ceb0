/*
 * Drives an app update prompt through a small set of display states, leaving the actual download,
 * cancel, open and restart work to subclasses via abstract hooks. Each show...View method swaps
 * which buttons are visible, sets the description and records the state in
 * currDialogDisplayStatus. onClick reads that state to decide what the shared tvInstallApk button
 * does. Download results arrive as SUCCESS, FAIL or RESTART messages on mHandler, whose listener
 * picks the matching view. Every dismiss calls todismiss() and drops the listener.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.HandlerUtil;
import com.elmelix.unite.digitalplatform.R;

public abstract class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Display states track which view is showing; onClick and onWindowFocusChanged read the
     * current one.
     */
    private static final int DIALOG_DISPLAY_DOING_STATUS  = 0x01;

    private static final int DIALOG_DISPLAY_INIT_STATUS  = 0x00;
    private static final int DIALOG_DISPLAY_SUCCESS_STATUS = 0x02;
    private static final int DIALOG_DISPLAY_SUCCESS_RESTART_STATUS = 0x03;
    private static final int DIALOG_DISPLAY_FAILURE_STATUS = 0x04;

    private int currDialogDisplayStatus = DIALOG_DISPLAY_INIT_STATUS;

    /**
     * Message codes for mHandler, separate from the display states above.
     */
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
    public static final int RESTART = 3;

    private ProgressBar mUpdateAppProgress;
    protected TextView tvDescription;
    private TextView tvUpdateApp;
    private TextView tvRetryUpdateApp;
    private TextView tvInstallApk;
    private TextView tvDelayToUpgrade;
    private TextView tvDelayToRetryUpgrade;

    /**
     * Set by setListener and cleared on every dismiss; the success path in onClick runs only while
     * it is non-null.
     */
    protected UpdateAppListener mbListener;

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    private UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Runs from onAttachedToWindow, so each attach resets the buttons to the update and later
     * choices and hides the progress bar.
     */
    public void showInitView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvUpdateApp.setVisibility(View.VISIBLE);
        tvDelayToUpgrade.setVisibility(View.VISIBLE);

        mUpdateAppProgress.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
    }

    /**
     * Maps message codes to views; codes other than SUCCESS, FAIL and RESTART are ignored.
     */
    HandlerUtil.MessageListener listener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    showDownLoadSuccessView();
                    break;
                case FAIL:
                    showDownLoadFailedView();
                    break;
                case RESTART:
                    showToRestartView();
                    break;
            }
        }
    };

    /**
     * Built around listener, so posting a SUCCESS, FAIL or RESTART message here switches the view.
     */
    protected HandlerUtil.StaticHandler mHandler = new HandlerUtil.StaticHandler(listener);


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus, only the success and failure layouts are reapplied; other states are
        // left as they are.
        if (hasFocus) {
            if (DIALOG_DISPLAY_SUCCESS_STATUS == currDialogDisplayStatus) {
                showDownLoadSuccessView();
            } else if (DIALOG_DISPLAY_FAILURE_STATUS == currDialogDisplayStatus) {
                showDownLoadFailedView();
            }
        }
    }

    /**
     * 开始下载
     */
    public void showUpdatingView(int progress) {
        // Progress is a percentage against a maximum of 100; the update button passes 1 so the bar
        // shows at once.
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(progress);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvDescription.setText(getContext().getString(R.string.downloadconfigutils_downloading));
        // During download, tvInstallApk acts as the cancel button.
        tvInstallApk.setText(R.string.sfsp_btn_cancel);
        //恢复默认状态
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.VISIBLE);
        currDialogDisplayStatus = DIALOG_DISPLAY_DOING_STATUS;
    }

    /**
     * 下载失败
     */
    public void showDownLoadFailedView() {
        // Failure offers retry and a later option and hides the progress bar and tvInstallApk.
        tvDescription.setText(getContext().getString(R.string.sfsp_update_failed_tip));

        tvRetryUpdateApp.setVisibility(View.VISIBLE);
        tvDelayToRetryUpgrade.setVisibility(View.VISIBLE);

        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        mUpdateAppProgress.setVisibility(View.GONE);
        tvInstallApk.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_FAILURE_STATUS;
    }

    /**
     * 下载成功
     */
    public void showDownLoadSuccessView() {
        tvDescription.setText(getContext().getString(R.string.sfsp_download_finish_open));
        // After a successful download, the same button becomes the open button, with the bar
        // filled to 100.
        tvInstallApk.setText(R.string.sfsp_open_apk);
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(100);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvInstallApk.setVisibility(View.VISIBLE);
        //隐藏不需要按钮
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_SUCCESS_STATUS;
    }

    /**
     * Looks like the success view but records its own state, so the button calls restart() instead
     * of success().
     */
    public void showToRestartView() {
        tvDescription.setText(getContext().getString(R.string.sfsp_download_finish_restart));
        tvInstallApk.setText(R.string.sfsp_restart_apk);
        mUpdateAppProgress.setMax(100);
        mUpdateAppProgress.setProgress(100);
        mUpdateAppProgress.setVisibility(View.VISIBLE);
        tvInstallApk.setVisibility(View.VISIBLE);
        //隐藏不需要按钮
        tvDelayToUpgrade.setVisibility(View.GONE);
        tvUpdateApp.setVisibility(View.GONE);
        tvRetryUpdateApp.setVisibility(View.GONE);
        tvDelayToRetryUpgrade.setVisibility(View.GONE);
        currDialogDisplayStatus = DIALOG_DISPLAY_SUCCESS_RESTART_STATUS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_plugin_ex);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        tvUpdateApp = (TextView) findViewById(R.id.tv_update_app);
        tvRetryUpdateApp = (TextView) findViewById(R.id.tv_retry_update_app);
        tvInstallApk = (TextView) findViewById(R.id.tv_install_apk);
        tvDelayToUpgrade = (TextView) findViewById(R.id.tv_delay_to_upgrade);
        tvDelayToRetryUpgrade = (TextView) findViewById(R.id.tv_delay_to_retry_upgrade);
        mUpdateAppProgress = (ProgressBar) findViewById(R.id.pb_update_app_progress);
        tvUpdateApp.setOnClickListener(this);
        tvRetryUpdateApp.setOnClickListener(this);
        tvInstallApk.setOnClickListener(this);
        tvDelayToUpgrade.setOnClickListener(this);
        tvDelayToRetryUpgrade.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Same width rule as the rating dialog: 182 pixels narrower than the screen, with height
        // fitting the content.
        layoutParams.width = metrics.widthPixels - 182;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        showInitView();
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // Update and retry both block cancelling, call the subclass download(), and then show the
        // progress view.
        if (i == R.id.tv_update_app || i == R.id.tv_retry_update_app) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            download();
            showUpdatingView(1);

        } else if (i == R.id.tv_install_apk) {
            // The button's action depends on state: cancel in the downloading state, success() in
            // the success state and restart() in the restart state; in the initial or failure
            // state it does nothing.
            if (currDialogDisplayStatus == DIALOG_DISPLAY_DOING_STATUS) {
                canceldownload();
                dismiss();
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_STATUS) {
                if (mbListener != null) {
                    // The return value of success() decides whether the dialog closes, so
                    // returning false leaves the open button showing.
                    boolean isdismiss = success();
                    if (isdismiss)
                        dismiss();
                }
            } else if (currDialogDisplayStatus == DIALOG_DISPLAY_SUCCESS_RESTART_STATUS) {
                restart();
                dismiss();
            }
        } else if (i == R.id.tv_delay_to_upgrade || i == R.id.tv_delay_to_retry_upgrade) {
            dismiss();

        }
    }

    /**
     * Subclass hooks: download starts the work and canceldownload stops it. success, todismiss and
     * restart handle the finished states and closing.
     */
    public abstract void download();

    public abstract void canceldownload();

    public abstract boolean success();
    public abstract void todismiss();

    public abstract void restart();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Every close path, including the later buttons and cancel, runs todismiss() and then
        // drops the listener, so a reused dialog needs setListener again.
        super.dismiss();
        todismiss();
        mbListener = null;
    }

    public void setListener(UpdateAppListener mlistener) {
        this.mbListener = mlistener;
    }

    public interface UpdateAppListener {
        void openApp(String path);

        void restartApp();
    }
}
