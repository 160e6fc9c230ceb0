package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：转圈与一行提示文字，文字为空时不显示
 */
public class CommonLoadingDialog extends Dialog {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public CommonLoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xCC000000);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        root.addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setVisibility(View.GONE);
        root.addView(mTextView);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setText(String text, int gravity) {
        setText(text);
        mTextView.setGravity(gravity);
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }
}
