package com.elmelix.thirdtaskplatform.widget.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Progress dialog of a task grab: shows the loading text until the result is known, then the
 * success or failure text for a moment (shorter at the faster speed) and closes.
 */
public class LoadingDialog {

    public enum Speed {
        SPEED_ONE, SPEED_TWO
    }

    private final Dialog mDialog;
    private final TextView mText;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mLoadingText;
    private String mSuccessText;
    private String mFailedText;
    private Speed mSpeed = Speed.SPEED_ONE;
    private int mRepeatCount;
    private int mLoadStyle;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.WHITE);
        mText.setBackgroundColor(0xCC333333);
        mText.setPadding(48, 48, 48, 48);
        mDialog.setContentView(mText);
        mDialog.setCancelable(false);
    }

    public LoadingDialog setLoadingText(String text) {
        mLoadingText = text;
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        mSuccessText = text;
        return this;
    }

    public LoadingDialog setFailedText(String text) {
        mFailedText = text;
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed speed) {
        mSpeed = speed;
        return this;
    }

    /** How many more times the result is shown before the dialog closes. */
    public LoadingDialog setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
        return this;
    }

    /** Whether the back key is kept from closing the dialog (it is, unless this is set false). */
    public LoadingDialog setInterceptBack(boolean intercept) {
        mDialog.setCancelable(!intercept);
        return this;
    }

    public LoadingDialog setLoadStyle(int style) {
        mLoadStyle = style;
        return this;
    }

    public void show() {
        mText.setText(mLoadingText);
        mDialog.show();
    }

    /** Closes the dialog at once, whatever it shows. */
    public void close() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void loadSuccess() {
        finish(mSuccessText);
    }

    public void loadFailed() {
        finish(mFailedText);
    }

    private void finish(String text) {
        mText.setText(text);
        long shown = (mSpeed == Speed.SPEED_TWO ? 500 : 1000) * (mRepeatCount + 1L);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }, shown);
    }
}
