package com.solrodor.sdk_login.ui.view.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date (the hire date) and hands it on as "yyyy-MM-dd".
 */
public class DataPickerDialog {
    private final DatePickerDialog dialog;
    private OnSelectedListener onSelectedListener;

    public DataPickerDialog(Context context) {
        this(context, 0);
    }

    public DataPickerDialog(Context context, int themeResId) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, themeResId, (view, year, month, dayOfMonth) -> {
            if (onSelectedListener != null) {
                onSelectedListener.getData(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSelectedListener {
        void getData(String data);
    }
}
