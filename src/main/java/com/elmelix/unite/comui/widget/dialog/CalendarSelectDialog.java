/*
 * Month-calendar dialog that shows a header for the displayed month and moves one month back or
 * forward when the previous or next layout is tapped. Each step updates mCalendar, derives
 * mCurDate from it, moves SimpleCalendarView, refreshes the header and reports the new month to
 * OnDateChangeListener. Tapping a day reports it to OnItemClickListener and closes the dialog. The
 * isSigned flag changes the behaviour: in signed mode the user can go past the current month, the
 * prev and next taps are throttled, and the listener receives a "yyyy-MM" string. The view fields
 * are assigned only in onCreate, so the setters that reach the calendar view need the dialog to
 * have been created first.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.comui.utils.CalendarUtils;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.ViewUtils;
import com.elmelix.unite.comui.widget.SimpleCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarSelectDialog extends Dialog {
    private SimpleCalendarView mSimpleCalendarView;
    ImageView mImgNext;
    private TextView mTxtDate;
    private LinearLayout mLayoutNext;
    private LinearLayout mLayoutPre;

    public static final String YYYY_MM = "yyyy年MM月";
    /**
     * Interval in milliseconds that is passed to ViewUtils.preventCombo for the prev and next
     * layouts, in signed mode only.
     */
    private static final long TIME_TO_CLICK = 2000;

    /**
     * Navigation cursor. It is synced from mCurDate in initProcess and setNewDate, and after each
     * month step mCurDate is read back from it.
     */
    private Calendar mCalendar = Calendar.getInstance();

    private Date mCurDate;
    private OnItemClickListener onItemClickListener;
    private OnDateChangeListener onDateChangeListener;

    private List<String> mDaysSelectList = new ArrayList<>();

    private List<String> daysList = new ArrayList<>();
    /**
     * Set to true only by the three-argument constructor; every other constructor leaves it false.
     */
    private boolean isSigned;

    public CalendarSelectDialog(Context context) {
        this(context, new Date());
    }

    public CalendarSelectDialog(Context context, Date date) {
        this(context, R.style.dialog, date);
    }

    public CalendarSelectDialog(Context context, Date date, boolean isSigned) {
        this(context, R.style.dialog, date);
        this.isSigned = isSigned;
    }

    /**
     * Only stores the date. mCalendar and the header are not synced until initProcess runs in
     * onCreate.
     */
    public CalendarSelectDialog(Context context, int theme, Date date) {
        super(context, theme);
        mCurDate = date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_comm_dialog_calendar_selector);
        initView();
        initProcess();
        initListener();
        initArgs();
    }

    /**
     * Sets the initial next-arrow state. In the current year, at or after the current month, next
     * is disabled unless the dialog is in signed mode; any other year or an earlier month enables
     * it. For example, if the current month index is 5 and the dialog opens on month 5 of this
     * year, next is disabled in normal mode, while opening on month 3 leaves it enabled.
     */
    private void initArgs() {
        int year = mCalendar.get(Calendar.YEAR);
        int curYear = CalendarUtils.getCurrentYear();
        if (mCalendar.get(Calendar.MONTH) >= CalendarUtils.getCurrentMonth()
                && year == curYear) {
            if (isSigned) {
                mImgNext.setEnabled(true);
            } else {
                mImgNext.setEnabled(false);
            }
        } else {
            mImgNext.setEnabled(true);
        }
    }

    private void initView() {
        mSimpleCalendarView = (SimpleCalendarView) this.findViewById(R.id.calendarView);
        mLayoutPre = (LinearLayout) this.findViewById(R.id.layoutPre);
        mLayoutNext = (LinearLayout) this.findViewById(R.id.layoutNext);
        mTxtDate = (TextView) findViewById(R.id.textCurrentMonth);
        mImgNext = (ImageView) findViewById(R.id.imgNext);
    }

    private void initProcess() {
        String strDate = DateUtil.getCustomTime(mCurDate, YYYY_MM);
        mTxtDate.setText(strDate);
        mCalendar.setTime(mCurDate);
    }

    private void initListener() {
        mLayoutPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSigned) {
                    ViewUtils.preventCombo(mLayoutPre, TIME_TO_CLICK);
                }
                mCalendar.add(Calendar.MONTH, -1);
                mCurDate = mCalendar.getTime();
                mSimpleCalendarView.prev();
                String strDate = DateUtil.getCustomTime(mCurDate, YYYY_MM);
                mTxtDate.setText(strDate);
                // Going back re-enables next once the shown month is earlier than the current
                // month, or the shown year is earlier than the current year. For example, stepping
                // from month 5 to month 4 of the current year, with 5 as the current month,
                // enables it.
                if (mCalendar.get(Calendar.MONTH) < CalendarUtils.getCurrentMonth()
                        || mCalendar.get(Calendar.YEAR) < CalendarUtils.getCurrentYear()) {
                    mImgNext.setEnabled(true);
                }
                // Converts the header text back into a timestamp string, which is what the
                // listener receives in normal mode; signed mode reformats mCurDate as "yyyy-MM"
                // instead.
                String str = DateUtil.date2TimeStamp(strDate, "yyyy年MM月");
                if (isSigned) {
                    mSimpleCalendarView.resetData(daysList);
                } else {
                    mSimpleCalendarView.setHasTaskDate(mDaysSelectList);
                }
                if (onDateChangeListener != null && isSigned) {
                    String tempDate = DateUtil.getCustomTime(mCurDate, "yyyy-MM");
                    onDateChangeListener.onDateChangeClick(tempDate);
                } else if (onDateChangeListener != null) {
                    onDateChangeListener.onDateChangeClick(str);
                }
            }
        });

        mLayoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSigned) {
                    ViewUtils.preventCombo(mLayoutNext, TIME_TO_CLICK);
                }
                final int curYear = CalendarUtils.getCurrentYear();
                // In normal mode this stops any step past the current month. The check runs before
                // mCalendar changes, so a blocked tap leaves the state untouched.
                if (mCalendar.get(Calendar.YEAR) >= curYear
                        && mCalendar.get(Calendar.MONTH) >= CalendarUtils.getCurrentMonth()
                        && !isSigned) {
                    return;
                }
                mCalendar.add(Calendar.MONTH, 1);
                int year = mCalendar.get(Calendar.YEAR);
                // With 5 as the current month, stepping from month 4 to month 5 of the current
                // year disables next, and the next tap then returns at the guard above because 5
                // >= 5. In signed mode next stays enabled.
                if (year == curYear) {
                    if (isSigned) {
                        mImgNext.setEnabled(true);
                    } else if (mCalendar.get(Calendar.MONTH) >= CalendarUtils.getCurrentMonth()) {
                        mImgNext.setEnabled(false);
                    }
                } else if (mCalendar.get(Calendar.MONTH) >= CalendarUtils.getCurrentMonth() && year < curYear) {
                    mImgNext.setEnabled(true);
                }
                mCurDate = mCalendar.getTime();
                mSimpleCalendarView.next();
                String strDate = DateUtil.getCustomTime(mCurDate, YYYY_MM);
                mTxtDate.setText(strDate);
                String str = DateUtil.date2TimeStamp(strDate, "yyyy年MM月");
                if (isSigned) {
                    mSimpleCalendarView.resetData(daysList);
                } else {
                    mSimpleCalendarView.setHasTaskDate(mDaysSelectList);
                }
                if (onDateChangeListener != null && isSigned) {
                    String tempDate = DateUtil.getCustomTime(mCurDate, "yyyy-MM");
                    onDateChangeListener.onDateChangeClick(tempDate);
                } else if (onDateChangeListener != null) {
                    onDateChangeListener.onDateChangeClick(str);
                }
            }
        });

        // The selected date reaches the listener before the dialog dismisses itself, so the
        // listener runs while the dialog is still open.
        mSimpleCalendarView.setOnSelectDateListener(new SimpleCalendarView.OnSelectDateListener() {
            @Override
            public void onSelectDate(Date date) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(date);
                }
                dismiss();
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    /**
     * Moves the cursor, the calendar view and the header to the given date together. It needs
     * onCreate to have run, because mSimpleCalendarView and mTxtDate are still null before then.
     */
    public void setNewDate(Date date) {
        this.mCurDate = date;
        mCalendar.setTime(mCurDate);
        mSimpleCalendarView.setNewDate(mCurDate);
        String strDate = DateUtil.getCustomTime(mCurDate, CalendarSelectDialog.YYYY_MM);
        mTxtDate.setText(strDate);
    }

    /**
     * The parameter shadows the daysList field. The list goes straight to the calendar view and is
     * not stored in the field.
     */
    public void setHasTaskDate(List<String> daysList) {
        mSimpleCalendarView.setHasTaskDate(daysList);
    }

    /**
     * Passes the dialog's signed-mode flag along with the days, so the calendar view can tell
     * which mode it is drawing in.
     */
    public void setNormalSignedDay(List<String> daysList) {
        mSimpleCalendarView.setNormalSignedDay(daysList, isSigned);
    }

    public void setAbnormalSigned(List<String> daysList) {
        mSimpleCalendarView.setAbnormalSigned(daysList, isSigned);
    }

    public interface OnItemClickListener {
        void onItemClick(Date date);
    }

    /**
     * In signed mode the string is "yyyy-MM"; in normal mode it is the value from
     * DateUtil.date2TimeStamp.
     */
    public interface OnDateChangeListener {
        void onDateChangeClick(String date);
    }

}
