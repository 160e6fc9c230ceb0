/*
 * Shows a given text in a full-width, centered dialog with two buttons. The right button passes
 * that same text back through ClickListener.ok, and the left one calls cancel. The String
 * constructor stores the text before show, and onCreate puts it in tips_message.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class NetConfirmDialog extends Dialog {

    private TextView textView;
    private TextView left;
    private TextView right;
    private String code;
    private ClickListener clickListner;

    public NetConfirmDialog(Context context, String showCode) {
        this(context, R.style.Dialog);
        code = showCode;

    }

    public NetConfirmDialog(Context context, int themeResId) {
        super(context, R.style.Dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_certification_tips);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        // The back key and outside taps close the dialog without calling the listener, so cancel()
        // fires only from the left button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        right = findViewById(R.id.right_click_orange);
        textView = findViewById(R.id.tips_message);
        textView.setText(code);

        left = findViewById(R.id.left_click_gray);

        // The listener is read at click time. Neither button dismisses the dialog here; that is
        // left to the listener.
        right.setOnClickListener(v ->
        {
            if (clickListner != null) {
                clickListner.ok(code);
            }
        });

        left.setOnClickListener(v ->
        {
            if (clickListner != null) {
                clickListner.cancel();
            }
        });
    }


    public interface ClickListener {
        void ok(String code);

        void cancel();
    }

    public void setOnClickListner(ClickListener listener) {
        clickListner = listener;
    }

}
