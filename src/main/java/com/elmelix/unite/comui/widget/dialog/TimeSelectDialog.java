/*
 * Shows a dialog at the bottom of the screen with four wheels for month, day, hour and minute,
 * each starting at the current time. showTimeSelectDialog builds and shows the dialog, fills the
 * wheels through ExceptionDateUtil and keeps the public index fields in step with each wheel's
 * selection. The month wheel also rebuilds the day wheel for the chosen month and year. The
 * confirm and dismiss methods act on objects created by that call, so it must run first.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.ExceptionDateUtil;
import com.elmelix.unite.comui.widget.dialog.loopview.LoopView;
import com.elmelix.unite.comui.widget.dialog.loopview.OnItemSelectedListener;

import java.util.Calendar;

public class TimeSelectDialog {
    private AlertDialog dialog;
    private TextView confirmTV;

    /**
     * The index fields are positions in their wheels: monthIndex is a 0-based calendar month (0 is
     * January), dayIndex is the day of the month minus one, and hourIndex and minuteIndex start
     * equal to the current hour and minute.
     */
    public long time;
    public int year = 0;
    private int currentMonth = 0;
    public int monthIndex = 0;
    public int dayIndex = 0;
    public int hourIndex = 0;
    public int minuteIndex = 0;

    public void showTimeSelectDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.style_com_courier_dialog_select_time_loop);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comm_select_time_loop, null);
        // The dialog is shown first and then given this view as its whole content, replacing what
        // the builder would have laid out.
        dialog = builder.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.style_com_courier_popup_anim_bottom);
        ImageView closeIV = view.findViewById(R.id.close);
        confirmTV = view.findViewById(R.id.confrim);
        LoopView monthLoop = view.findViewById(R.id.loopMonth);
        final LoopView dayLoop = view.findViewById(R.id.loopDay);
        final LoopView hourLoop = view.findViewById(R.id.loopHour);
        final LoopView minuteLoop = view.findViewById(R.id.loopMinute);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        final int startYear = year;
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // For example, at 14:05 on 9 March: monthIndex 2, dayIndex 8, hourIndex 14, minuteIndex 5.
        monthIndex = currentMonth - 1;
        dayIndex = date - 1;
        hourIndex = hour;
        minuteIndex = minute;

        monthLoop.setTextSize(20);
        dayLoop.setTextSize(20);
        hourLoop.setTextSize(20);
        minuteLoop.setTextSize(20);

        monthLoop.setItems(ExceptionDateUtil.createMonthListFor2(mContext, currentMonth));
        //不循环
        monthLoop.setNotLoop();
        //设置原始数据
        dayLoop.setItems(ExceptionDateUtil.createDayList(year, monthIndex + 1, mContext));
        hourLoop.setItems(ExceptionDateUtil.createHourList(mContext));
        minuteLoop.setItems(ExceptionDateUtil.createMinuteList(mContext));
        //设置初始位置
        monthLoop.setInitPosition(0);
        dayLoop.setInitPosition(dayIndex);
        hourLoop.setInitPosition(hourIndex);
        minuteLoop.setInitPosition(minuteIndex);

        monthLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // month list starts at the current month and wraps past December
                monthIndex = currentMonth + index > 12 ? currentMonth + index - 13 : currentMonth + index - 1;
                // Worked through with currentMonth 11: index 0 gives 11, not past 12, so
                // monthIndex 10 and startYear; index 2 gives 13, past 12, so monthIndex 0
                // (January) and startYear + 1. That year and month are passed to createDayList so
                // the day wheel matches the chosen month.
                year = currentMonth + index > 12 ? startYear + 1 : startYear;
                dayLoop.setItems(ExceptionDateUtil.createDayList(year, monthIndex + 1, mContext));
                dayLoop.resetCurrentSelect();
            }
        });

        dayLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayIndex = index;
            }
        });

        hourLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hourIndex = index;
            }
        });

        minuteLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minuteIndex = index;
            }
        });
    }

    public void setConfirmTVClickListener(View.OnClickListener onClickListener) {
        // confirmTV is null until showTimeSelectDialog runs, so calling this earlier does nothing;
        // each call to showTimeSelectDialog creates a new confirm view that needs its own
        // listener.
        if (confirmTV != null) {
            confirmTV.setOnClickListener(onClickListener);
        }
    }

    public void dismiss() {
        // The null check means a call made before showTimeSelectDialog has no effect.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
