package com.elmelix.user.cas.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Entry of the hidden digits of a masked phone number (four by default): each change is reported,
 * and the whole entry once all digits are in.
 */
public class PwdInputView extends EditText {
    private static final int DEFAULT_LENGTH = 4;

    private InputCallBack inputCallBack;

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCallBack == null) {
                    return;
                }
                String input = s.toString();
                inputCallBack.onTextChanged(input);
                if (input.length() == DEFAULT_LENGTH) {
                    inputCallBack.onInputFinish(input);
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onInputFinish(String pwd);

        void onTextChanged(String inputStr);
    }
}
