/*
 * Shows a centred message dialog that the back key and outside touches cannot close. It replaces
 * the message with the given title when one is set, and its one button reports through
 * ClickListener.ok().
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class RefuseHHT6Dialog extends Dialog {

    private ClickListener clickListner;

    private String title;

    /**
     * The title is stored after the chained constructor returns, but before onCreate runs, where
     * it is applied.
     */
    public RefuseHHT6Dialog(Context context, String title) {
        this(context, R.style.Dialog);
        this.title = title;
    }

    public RefuseHHT6Dialog(Context context, int theme) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_hht6_tips);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //定义宽度
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //定义dialog显示的位置
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // An empty or null title keeps the layout's default message.
        if (!TextUtils.isEmpty(title)) {
            TextView tips = (TextView)findViewById(R.id.tips_message);
            tips.setText(title);
        }
        // The button only calls ok() and does not dismiss the dialog itself, so closing it is left
        // to the listener; without a listener the tap does nothing.
        findViewById(R.id.right_click_orange).setOnClickListener(v -> {
            if (clickListner != null)
                clickListner.ok();
        });

    }

    public void setOnClickListner(ClickListener clickListner) {
        this.clickListner = clickListner;
    }

    public interface ClickListener {
        void ok();

        void cancel();
    }

}
