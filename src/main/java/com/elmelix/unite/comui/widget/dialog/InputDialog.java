/*
 * Shows a single-field input dialog. The Builder only stores settings; the dialog reads them in
 * onCreate, which runs on the first show. As the user types, the dialog acts as its own
 * TextWatcher and regroups the field's text into blocks of three characters separated by spaces.
 * The OK button strips those spaces before passing the text to the listener. Both buttons always
 * dismiss the dialog after notifying the listener.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmelix.unite.comui.R;

public class InputDialog extends Dialog implements TextWatcher {

    private Builder mBuilder;
    private TextView mTvTitle;
    private EditText mEtContent;
    private Button btnNegative;
    private Button btnPositive;
    /**
     * Set when onTextChanged rewrites the text, so the nested onTextChanged triggered by that
     * rewrite returns early instead of formatting again.
     */
    private boolean isChanged;

    /**
     * A listener set directly on the dialog is replaced in onCreate if the builder also carries
     * one.
     */
    private OnButtonClickListener mButtonClickListener;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_special_input);

        mTvTitle = findViewById(R.id.tv_title);
        mEtContent = findViewById(R.id.et_content);
        btnNegative = findViewById(R.id.btn_negative);
        btnPositive = findViewById(R.id.btn_positive);
        if (mBuilder != null) {
            if (!TextUtils.isEmpty(mBuilder.title)) {
                mTvTitle.setText(mBuilder.title);
            }
            if (!TextUtils.isEmpty(mBuilder.inputHint)) {
                mEtContent.setHint(mBuilder.inputHint);
            }

            // A builder inputType of 0, the default, falls back to number input.
            if (mBuilder.inputType != 0) {
                mEtContent.setInputType(mBuilder.inputType);
            } else {
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            if (mBuilder.inputFilters != null && mBuilder.inputFilters.length > 0) {
                mEtContent.setFilters(mBuilder.inputFilters);
            }
            if (mBuilder.onButtonClickListener != null) {
                mButtonClickListener = mBuilder.onButtonClickListener;
            }

            // Applied after setInputType, so a custom key listener's own input type replaces the
            // one set above.
            if (mBuilder.keyListener != null) {
                mEtContent.setKeyListener(mBuilder.keyListener);
            }
        }
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonClickListener != null) {
                    mButtonClickListener.buttonCancelClick();
                }
                InputDialog.this.dismiss();
            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonClickListener != null) {
                    // All spaces are removed, so "123 456 7" reaches the listener as "1234567".
                    String editText = mEtContent.getText().toString().replaceAll(" ", "");
                    mButtonClickListener.buttonOkClick(editText);
                }
                InputDialog.this.dismiss();
            }
        });
        mEtContent.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // setText below calls onTextChanged again synchronously. That nested call sees the flag,
        // clears it and returns, so each edit is formatted once.
        if (isChanged){
            isChanged=false;
            return;
        }
        isChanged=true;
        String str = charSequence.toString();
        str = str.replace(" ","");
        // 每隔3个字符用空格隔开
        StringBuffer sb = new StringBuffer();
        int i;
        // The loop stops while more than three characters remain, so no trailing space is added:
        // "123456" becomes "123 456", and "1234567" becomes "123 456 7".
        for (i = 0; i + 3 < str.length(); i += 3) {
            sb.append(str.substring(i, i + 3) + " ");
        }
        sb.append(str.substring(i));

        //重新赋值
        str = sb.toString();
        mEtContent.setText(str);
        // Rewriting the text would lose the cursor position, so the cursor is moved to the end.
        mEtContent.setSelection(mEtContent.getText().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public static class Builder {
        private InputFilter[] inputFilters;
        private String inputHint;
        private String title;
        private int inputType;

        private Context mContext;

        private OnButtonClickListener onButtonClickListener;

        private KeyListener keyListener;

        public Builder(Context context) {
            mContext = context;
            inputType = 0;

        }

        /**
         * Only attaches this builder; its settings take effect when the dialog's onCreate runs, so
         * builder changes made before the first show still apply.
         */
        public InputDialog create() {
            InputDialog inputDialog = new InputDialog(mContext);
            inputDialog.setmBuilder(this);
            return inputDialog;
        }

        public Builder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInputFilters(InputFilter[] inputFilters) {
            this.inputFilters = inputFilters;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
            this.onButtonClickListener = onButtonClickListener;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setInputTypeNmberAndCharacter(){
            // No characters are listed as accepted, but filter is overridden to return the typed
            // text unchanged, so every character passes. getInputType reports 3 to the input
            // method.
            this.keyListener =  new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return new char[0];
                }

                @Override
                public int getInputType() {
                    return 3;
                }

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    return new SpannableStringBuilder(source, start, end);
                }
            };
            return this;
        }


    }

    /**
     * Must be called before the first show, because onCreate reads the builder only once.
     */
    public void setmBuilder(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {

        void buttonCancelClick();

        void buttonOkClick(String content);
    }
}
