/*
 * Shows a centered, non-cancelable tip about busy or free status, with buttons chosen from a
 * BusyDlgBean, and forwards button taps to a ClickListener. The bean must be set through the bean
 * constructor before the dialog is shown, because onCreate reads its busyState, title and type to
 * pick the message and which buttons appear.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyDlgBean;
import com.elmelix.util.toast.TopActivityStorage;

public class BusyStatusDialog extends Dialog {

    private TextView left;
    private TextView right;
    private TextView middle;

    private BusyDlgBean bean;
    private ClickListener clickListner;

    public BusyStatusDialog(Context context, BusyDlgBean busyDlgBean) {
        this(context, R.style.Dialog);
        bean = busyDlgBean;
    }

    public BusyStatusDialog(Context context, int themeResId) {
        super(context, R.style.Dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_busy_status_tips);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        // Neither the back key nor an outside tap closes it, and no button dismisses it here, so
        // closing is left to the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        String content = TopActivityStorage.getInstance().getTopActivity().getString(R.string.dlg_busy_status_tips);
        String freestr = TopActivityStorage.getInstance().getTopActivity().getString(R.string.dlg_free_status_tips);

        right = findViewById(R.id.right_click_orange);
        left = findViewById(R.id.left_click_gray);
        middle = findViewById(R.id.middle_ok);
        // busyState 1 shows left and right as 'continue' and 'close' and keeps the busy text.
        // busyState 2 shows only the middle button with the busy text. Any other value shows left
        // and right with their layout labels and switches to the free text.
        if (bean.busyState == 1) {
            middleVisible(false);
            right.setText(TopActivityStorage.getInstance().getTopActivity().getString(R.string.btn_close));
            left.setText(TopActivityStorage.getInstance().getTopActivity().getString(R.string.btn_continue));
        } else if (bean.busyState == 2) {
            middleVisible(true);
        } else {
            middleVisible(false);
            content = freestr;
        }

        // A non-empty title replaces the message only when type is 0. For example, busyState 3
        // with a title and type 1 keeps the free text.
        if (!TextUtils.isEmpty(bean.title)) {
            if (bean.type == 0) {
                content = bean.title;
            }
        }

        if (!TextUtils.isEmpty(content)) {
            TextView textView = findViewById(R.id.tips_message);
            textView.setText(content);
        }

        // The listener field is read at tap time, so setOnClickListner works before or after show.
        // With no listener set, taps do nothing.
        right.setOnClickListener(v ->
        {
            if (clickListner != null) {
                clickListner.ok();
            }
        });

        middle.setOnClickListener(v ->
        {
            if (clickListner != null) {
                clickListner.middle();
            }
        });

        left.setOnClickListener(v ->
        {
            if (clickListner != null) {
                clickListner.cancel();
            }
        });
    }

    /**
     * true shows only the middle button; false hides it and shows left and right.
     */
    private void middleVisible(boolean isGone) {
        middle.setVisibility(isGone ? View.VISIBLE : View.GONE);
        right.setVisibility(isGone ? View.GONE : View.VISIBLE);
        left.setVisibility(isGone ? View.GONE : View.VISIBLE);

    }


    public interface ClickListener {
        void ok();

        void middle();

        void cancel();
    }

    public void setOnClickListner(ClickListener listener) {
        clickListner = listener;
    }

}
