package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框基类；Builder 保存标题、内容和左右按钮，由子类的 create() 组装
 */
public class BaseDialogNew extends Dialog {

    public BaseDialogNew(Context context, int theme) {
        super(context, theme);
    }

    public abstract static class Builder {
        protected Context context;
        protected String title;
        protected String message;
        protected String positiveButtonText;
        protected String negativeButtonText;
        protected DialogInterface.OnClickListener positiveButtonClickListener;
        protected DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public abstract BaseDialogNew create();
    }
}
