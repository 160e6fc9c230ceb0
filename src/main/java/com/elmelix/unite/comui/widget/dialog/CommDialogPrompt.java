/*
 * Manages one lazily created CommonLoadingDialog for a context. Each showProgress overload narrows
 * down to one of two full versions, and each show re-arms a single delayed handler message. When
 * that message fires, it dismisses the dialog if it is still showing, calling the cancel callback
 * first if one is set. dismissProgress drops the dialog reference, so the next show builds a new
 * dialog.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Message;
import android.view.Gravity;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.HandlerUtil;

public class CommDialogPrompt {
    public CommonLoadingDialog mCommonLoadingDialog;
    private Context mContext;
    /**
     * The message code for the timeout. It is removed before each new send, so at most one timeout
     * is pending.
     */
    private static final int DISMISS_DELATY_FLAG = 1;
    /**
     * 1000 * 60 * 5 = 300000 ms. This is the default timeout, and it also replaces any negative
     * delay.
     */
    private static final int LAST_WAITING_TIME = 1000 * 60 * 5;//last waiting for five minute
    /**
     * Set only by the callback overload of showProgress; the timeout handler calls it whenever it
     * is non-null.
     */
    private IProgressCancelCallback mProgressCancelCallback;// 进度框取消回调

    public CommDialogPrompt(Context context) {
        this.mContext = context;
    }
    /**
     * show
     */
    public void showProgress() {
        showProgress(null);
    }
    public void showProgress(int timeDelayMillis) {
        showProgress(null, timeDelayMillis);
    }
    public void showProgress(String strText) {
        showProgress(strText, LAST_WAITING_TIME);
    }
    /**
     * Defaults to a dialog that can be cancelled.
     */
    public void showProgress(String strText, int timeDelayMillis) {
        showProgress(strText, timeDelayMillis, true);
    }

    public void showProgress(String strText, boolean isCancelable) {
        showProgress(strText, LAST_WAITING_TIME, isCancelable);
    }

    /**
     * show progress with a cancel callback
     */
    public void showProgress(String strText, final IProgressCancelCallback cancelCallback) {
        showProgress(strText, LAST_WAITING_TIME, cancelCallback);
    }

    /**
     * resetProgressColor creates the dialog if needed, so it must run before setText.
     * Cancelability is applied after show.
     */
    public void showProgress(String strText, int timeDelayMillis, boolean isCancelable) {
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = new CommonLoadingDialog(mContext);
        }
        resetProgressColor();
        mCommonLoadingDialog.setText(strText);
        mCommonLoadingDialog.show();
        mCommonLoadingDialog.setCancelable(isCancelable);
        timerDelayRemoveDialog(timeDelayMillis);
    }

    /**
     * A user cancel of the dialog also calls the callback, through the cancel listener, in
     * addition to the timeout path.
     */
    public void showProgress(String strText, int timeDelayMillis, final IProgressCancelCallback cancelCallback) {
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = new CommonLoadingDialog(mContext);
        }
        mProgressCancelCallback = cancelCallback;
        mCommonLoadingDialog.setText(strText);
        mCommonLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelCallback.onCancel();
            }
        });
        resetProgressColor();
        mCommonLoadingDialog.show();
        timerDelayRemoveDialog(timeDelayMillis);
    }

    /**
     * timeDelay
     */
    public void timerDelayRemoveDialog(long timeDelayMillis) {
        long delayMillis = 0;
        if (timeDelayMillis < 0) {
            delayMillis = LAST_WAITING_TIME;
        } else {
            delayMillis = timeDelayMillis;
        }
        dismissHandler.removeMessages(DISMISS_DELATY_FLAG);
        dismissHandler.sendEmptyMessageDelayed(DISMISS_DELATY_FLAG, delayMillis);
    }

    /**
     * dismiss
     */
    public void dismissProgress() {
        // Does nothing if the dialog exists but is not showing, for example after setTextTip
        // created it. In that case the reference is kept.
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShowing()) {
            mCommonLoadingDialog.dismiss();
            mCommonLoadingDialog = null;
        }
    }

    /**
     *  Message processing
     */
    HandlerUtil.MessageListener dismissListener = new HandlerUtil.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            // The callback fires only while the dialog is still visible, so a manual dismiss
            // before the timeout means neither the callback nor the dismiss runs.
            if (mProgressCancelCallback != null) {
                if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShowing()) {
                    mProgressCancelCallback.onCancel();
                }
            }
            if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShowing()) {
                dismissProgress();
            }
        }
    };
    /**
     * Java runs instance field initialisers in the order they are written, so dismissListener must
     * be declared above this line. Otherwise the handler would receive null.
     */
    HandlerUtil.StaticHandler dismissHandler = new HandlerUtil.StaticHandler(dismissListener);

    /**
     * Reports whether a dialog object exists, not whether it is visible. It returns true after
     * setTextTip or resetProgressColor has created a dialog that was never shown.
     */
    public boolean isProgressShow() {
        if (mCommonLoadingDialog != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the dialog if needed but does not show it, and centres the text.
     */
    public void setTextTip(String tips) {
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = new CommonLoadingDialog(mContext);
        }
        mCommonLoadingDialog.setText(tips, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
    }

    /**
     * refresh the loading text
     */
    public void refreshLoadingPrompt(String content) {
        // Changes nothing unless the dialog is currently showing.
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShowing()) {
            mCommonLoadingDialog.setText(content);
        }
    }

    /**
     * Resolves a string resource id through the stored context before refreshing.
     */
    public void refreshLoadingPrompt(int content) {
        if (mContext != null) {
            refreshLoadingPrompt(mContext.getString(content));
        }
    }

    /**
     * set progress style
     *
     */
    public void resetProgressColor() {
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = new CommonLoadingDialog(mContext);
        }
        // change the progressBar color on api lollipop and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mCommonLoadingDialog.getProgressBar().setIndeterminate(true);
            mCommonLoadingDialog.getProgressBar().setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            int primaryColor = mContext.getResources().getColor(R.color.comm_color_new);
            ColorStateList stateList = ColorStateList.valueOf(primaryColor);
            mCommonLoadingDialog.getProgressBar().setIndeterminateTintList(stateList);
        }
    }

    /**
     * called when the progress dialog is cancelled or times out
     */
    public interface IProgressCancelCallback {
        void onCancel();
    }
}
