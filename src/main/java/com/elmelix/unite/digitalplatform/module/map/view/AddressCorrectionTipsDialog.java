/*
 * Shows a full-width, centred confirmation dialog with two buttons. The right button goes to the
 * listener's ok and the left to its cancel.
 */
package com.elmelix.unite.digitalplatform.module.map.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class AddressCorrectionTipsDialog extends Dialog {
    private TextView right;
    private TextView left;
    private ClickListener clickListner;

    public AddressCorrectionTipsDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public AddressCorrectionTipsDialog(Context context, int themeResId) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_correction_tips);
        // The window params are edited and written back so the dialog fills the screen width and
        // sits in the middle.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        right = findViewById(R.id.right_click_orange);
        left = findViewById(R.id.left_click_gray);
        // The listener is read at click time, so it may be set before or after the dialog shows.
        // With none set, a tap does nothing.
        right.setOnClickListener(v -> {
            if (clickListner != null) {
                clickListner.ok();
            }
        });
        left.setOnClickListener(v -> {
            if (clickListner != null) {
                clickListner.cancel();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setOnClickListner(ClickListener clickListner) {
        this.clickListner = clickListner;
    }

    public interface ClickListener {
        void ok();

        void cancel();
    }

}
