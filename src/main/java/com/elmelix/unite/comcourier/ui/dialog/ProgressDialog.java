/*
 * Wraps an Android Dialog that shows a spinning LVCircularRing above a text message while the user
 * waits. The constructor inflates the layout, binds the ring and the text view and builds a dialog
 * that the back key cannot close. show() displays the dialog and then starts the ring, and
 * dismiss() stops the ring before closing. While it is up, callers can change the text or allow
 * cancelling.
 */
package com.elmelix.unite.comcourier.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

/**
 * 这个对话框默认不可取消
 */

public class ProgressDialog {

    Dialog mLoadingDialog;
    LVCircularRing mLoadingView;
    TextView      mLoadingText;

    /**
     * @param context
     * @param msg
     */
    public ProgressDialog(Context context, String msg) {

        // Inflated without a parent; the dialog's content is the dialog_view LinearLayout found
        // inside it, sized by the MATCH_PARENT params passed to setContentView below.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_com_courier_loading_progress, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        mLoadingView = (LVCircularRing) v.findViewById(R.id.lv_circularring);
        mLoadingText = (TextView) v.findViewById(R.id.loading_text);
        mLoadingText.setText(msg);
        // 创建自定义样式dialog
        mLoadingDialog = new Dialog(context, R.style.style_com_loading_dialog);
        mLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
        mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
    }

    /**
     * @Title: show
     * @Description: 显示
     */
    public void show() {
        // The ring animation starts only after the dialog is displayed; dismiss() stops it again
        // before closing.
        mLoadingDialog.show();
        mLoadingView.startAnim();
    }

    /**
     * @Title: updateLoadingText
     * @Description:更新加载文案
     * @param msg
     */
    public void updateLoadingText(String msg) {
        if (mLoadingText != null) {
            mLoadingText.setText(msg);
        }
    }

    /**
     * @Title: cancel
     * @Description: 取消
     */
    public void cancel() {
        if (mLoadingDialog != null) {
            // Dialog.cancel is a direct call, so it closes the dialog even while
            // setCancelable(false) blocks the back key.
            mLoadingDialog.cancel();
        }
    }

    /**
     * @Title: dismiss
     * @Description: 关闭
     */
    public void dismiss() {
        if (mLoadingDialog != null) {
            mLoadingView.stopAnim();
            mLoadingDialog.dismiss();
        }
    }

    /**
     * @Title: setCancelable
     * @Description: 设置是否可以通过取消键取消
     * @param isCancel
     */
    public void setCancelable(boolean isCancel) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setCancelable(isCancel);
        }
    }

    /**
     * @Title: isShowing
     * @Description: 是否正在显示
     * @return
     */
    public boolean isShowing() {
        // Reports false when no dialog exists instead of failing.
        boolean result = false;
        if (null != mLoadingDialog) {
            result = mLoadingDialog.isShowing();
        }
        return result;
    }
}
