package com.solrodor.sdk_login.ui.view.usercomplete;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-character cells for the hidden characters of a masked name or phone number. When
 * every cell is filled the listener gets the characters in order; any deletion tells it the entry
 * is incomplete again.
 */
public class GjySerialnumberLayout extends LinearLayout {
    private final List<MyEditText> cells = new ArrayList<>();
    private OnInputListener onInputListener;

    public GjySerialnumberLayout(Context context) {
        this(context, null);
    }

    public GjySerialnumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCodeNumber(int codeNumber) {
        removeAllViews();
        cells.clear();
        for (int i = 0; i < codeNumber; i++) {
            final MyEditText cell = new MyEditText(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onCellChanged(cell, s.length() > 0);
                }
            });
            cells.add(cell);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onCellChanged(MyEditText cell, boolean filled) {
        if (onInputListener == null) {
            return;
        }
        if (!filled) {
            onInputListener.onDelete();
            return;
        }
        StringBuilder code = new StringBuilder();
        for (MyEditText each : cells) {
            if (each.getText().length() == 0) {
                each.requestFocus();
                return;
            }
            code.append(each.getText());
        }
        onInputListener.onSucess(code.toString());
    }

    public void setEditViewsEnable(boolean enable) {
        for (MyEditText cell : cells) {
            cell.setEnabled(enable);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onDelete();
    }
}
