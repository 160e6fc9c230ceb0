package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 按主题创建的通用对话框，内容由各 Builder 设置
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
