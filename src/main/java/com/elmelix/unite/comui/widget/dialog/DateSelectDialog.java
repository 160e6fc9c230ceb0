/*
 * Builds a bottom-anchored dialog with four scrolling wheels for month, day, hour and minute,
 * preset to the current time. The constructor runs all setup steps in a fixed order, and the
 * dialog is already on screen when it returns. Each wheel's selection listener writes the chosen
 * position into a public index field. Callers read those fields after the confirm click they
 * register through setConfirmTVClickListener.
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
import java.util.List;

public class DateSelectDialog {
    private AlertDialog dialog;

    private TextView confirmTV;
    private ImageView closeIV;
    private LoopView monthLoop, dayLoop, hourLoop, minuteLoop;
    private Context mContext;
    /**
     * The public date fields hold the moment the dialog was built; the *Index fields hold the
     * current wheel positions and are updated by the listeners.
     */
    public long time;
    public int year = 0;
    public int day = 0;
    public int month = 0;
    public int hour = 0;
    public int minute = 0;

    public int monthIndex = 0;
    public int dayIndex = 0;
    public int hourIndex = 0;
    public int minuteIndex = 0;

    public DateSelectDialog(Context context) {
        mContext = context;
        initDateSelectDialog();
    }

    /**
     * Views must exist before listeners are attached. The date must be read before item data,
     * because the day list is built from year, month and day. Initial positions are set last, once
     * the items are present.
     */
    private void initDateSelectDialog() {
        createDialog();
        setWindowStyle();
        initView();
        initItemSelectListener();
        initCurrentDate();
        initItemData();
        initCurrentSelectIndex();
    }

    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.style_com_courier_dialog_select_time_loop);
        // builder.show() both creates and displays the dialog, so it is visible as soon as the
        // constructor runs.
        dialog = builder.show();
    }

    private void setWindowStyle() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.style_com_courier_popup_anim_bottom);
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_comm_select_time_loop, null);
        dialog.setContentView(v);
        this.closeIV = v.findViewById(R.id.close);
        this.confirmTV = v.findViewById(R.id.confrim);

        monthLoop = (LoopView) v.findViewById(R.id.loopMonth);
        dayLoop = (LoopView) v.findViewById(R.id.loopDay);
        hourLoop = (LoopView) v.findViewById(R.id.loopHour);
        minuteLoop = (LoopView) v.findViewById(R.id.loopMinute);
    }

    private void initCurrentDate() {
        time = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12; for 5 March, month is 3
        // and day is 5.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    private void initCurrentSelectIndex() {
        // Converts the one-based month and day to zero-based positions. At 14:07 on 5 March this
        // gives monthIndex 2, dayIndex 4, hourIndex 14 and minuteIndex 7.
        monthIndex = month - 1;
        dayIndex = day - 1;
        hourIndex = hour;
        minuteIndex = minute;
        monthLoop.setInitPosition(monthIndex);//loop 开始位置
        dayLoop.setInitPosition(dayIndex);
        hourLoop.setInitPosition(hourIndex);
        minuteLoop.setInitPosition(minuteIndex);
    }

    private void initItemData() {
        List<String> monthList = ExceptionDateUtil.createMonthList(mContext);
        List<String> dayList = ExceptionDateUtil.getDayAndTomorrowList(year, month, day, mContext);
        List<String> hourList = ExceptionDateUtil.createPartOfHourList(mContext);
        List<String> minuteList = ExceptionDateUtil.createMinuteList(mContext);
        setItemData(monthList, dayList, hourList, minuteList);
    }

    private void initItemSelectListener() {
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        monthLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing the month rebuilds the day list for the current year and the newly
                // chosen month, then resets the day wheel's selection.
                monthIndex = index;
                dayLoop.setItems(ExceptionDateUtil.createDayList(year, monthIndex + 1, mContext));
                dayLoop.resetCurrentSelect();
            }
        });

        dayLoop.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the position is stored; converting it to an actual value is left to whoever
                // reads dayIndex.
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

    public void setItemTextSize(int monthTS, int dayTS, int hourTS, int minuteTS) {
        monthLoop.setTextSize(monthTS);
        dayLoop.setTextSize(dayTS);
        hourLoop.setTextSize(hourTS);
        minuteLoop.setTextSize(minuteTS);
    }

    public void setItemTextColor(int color) {
        monthLoop.setTextColor(color);
        dayLoop.setTextColor(color);
        hourLoop.setTextColor(color);
        minuteLoop.setTextColor(color);
    }


    public void setItemVisible(int monthLoopV, int dayLoopV, int hourLoopV, int minuteLoopV) {
        monthLoop.setVisibility(monthLoopV);
        dayLoop.setVisibility(dayLoopV);
        hourLoop.setVisibility(hourLoopV);
        minuteLoop.setVisibility(minuteLoopV);

        // Every call also turns off looping on the day wheel, whatever visibility values are
        // passed.
        dayLoop.setNotLoop();
    }

    public void setItemData(List<String> monthLoopListData, List<String> dayLoopListData, List<String> hourLoopListData, List<String> minuteLoopListData) {
        monthLoop.setItems(monthLoopListData);
        dayLoop.setItems(dayLoopListData);
        hourLoop.setItems(hourLoopListData);
        minuteLoop.setItems(minuteLoopListData);
    }

    /**
     * Confirm does not dismiss the dialog, so the listener must call dismiss() itself if needed.
     */
    public void setConfirmTVClickListener(View.OnClickListener listener) {
        if (confirmTV != null) {
            confirmTV.setOnClickListener(listener);
        }

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        // Skips show() while the dialog is already showing, so repeated calls are harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
