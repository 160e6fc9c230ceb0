/*
 * Developer pop-up that takes a module name and an optional module path and starts the matching
 * debug activity. Submit builds an implicit intent with both values as extras, using
 * "index.android" when the path is left empty. Both the close icon and submit dismiss the dialog.
 * It becomes non-cancelable once attached to its window. Builder only supplies the context.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.util.toast.ToastUtil;

/**
 * RN debug 设置
 */
public class RNDebugSettingDialog extends Dialog implements View.OnClickListener {

    /**
     * The module name and module path fields.
     */
    private EditText edtModuleName;
    private EditText edtModulePath;

    private TextView submitButton;            //提交按钮
    private ImageView ivClose;
    /**
     * The default listener dismisses the dialog; setClickListener replaces it.
     */
    private ClickListener mbListener = new ClickListener() {

        @Override
        public void submitClick(int rate) {
            dismiss();
        }
    };

    private Builder mBuilder;//初始化属性

    /**
     * submitButton exists only after onCreate; before that the call changes nothing, and onCreate
     * then sets its own commit text.
     */
    public void setSubmitButton(String text) {
        if (submitButton != null) {
            submitButton.setText(text);
        }
    }

    public RNDebugSettingDialog(Context context, Builder builder) {
        super(context, R.style.dialog);
        this.mBuilder = builder;

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });

        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    public void showInitView() {
        // 点击或者按下返回键是否能让对话框消失
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClickListener(ClickListener clickListener) {
        this.mbListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rndebug_setting);
        edtModuleName = (EditText) findViewById(R.id.edt_module_name);
        edtModulePath = (EditText) findViewById(R.id.edt_module_path);
        submitButton = (TextView) findViewById(R.id.submit_click_orange);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        submitButton.setText(AppContext.getAppContext().getString(R.string.commit));
        ivClose.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The width is the screen width minus a fixed 182 pixels, e.g. 1080 → 898 px; the height
        // wraps the content.
        params.width = dm.widthPixels - 182;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // From here on, neither the back key nor an outside touch closes the dialog; only the
        // close icon or submit does.
        showInitView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.submit_click_orange) {
            String moduleName = edtModuleName.getText().toString();
            String modulePath = edtModulePath.getText().toString();
            // The module name is required, and an empty one only shows a toast; the dialog is
            // dismissed in both branches.
            if (!StringUtil.isEmpty(moduleName)) {
                Intent intent = new Intent();
                intent.putExtra("moduleName", moduleName);
                intent.putExtra("modulePath", StringUtil.isEmpty(modulePath) ? "index.android" : modulePath);
                // The target is found by action plus the default category rather than by class, so
                // any activity declaring that filter receives the intent.
                intent.setAction("com.elmelix.rndebugActivity.ACTION_START");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                getContext().startActivity(intent);
            } else {
                ToastUtil.showShort("moduleName is null, faile!");
            }
            dismiss();
        }
    }

    public interface ClickListener {
        void submitClick(int rate);
    }

    // 初始化属性
    public static class Builder {
        Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public RNDebugSettingDialog create() {
            return new RNDebugSettingDialog(mContext, this);
        }

        public RNDebugSettingDialog show() {
            RNDebugSettingDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
