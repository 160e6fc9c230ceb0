/*
 * A dialog with two 24-hour time pickers, for a start and an end time, and a confirm button. Each
 * constructor inflates the layout and binds the views, then wires the listeners. Each picker's
 * change listener stores its hour and minute as unpadded strings, and all four fields are first
 * set from the pickers' current time. Confirm pads each value to two digits and passes the four to
 * the registered listener. setSyncTime presets both pickers from a dash-separated string.
 */
package com.elmelix.thirdtaskplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.unite.artemis.util.StringUtil;

/**
 *  选择时间
 *
 */
public class TimePickerDialog extends Dialog {

    private TimePicker mTimePickerStart;
    private TimePicker mTimePickerEnd;
    private Button mBtnTimePickerSure;
    private OnTimePickerDialogClickListener mOnTimePickerDialogClickListener;
    private String startPickTimeHour;
    private String startPickTimeMinute;
    private String endPickTimeHour;
    private String endPickTimeMinute;

    /**
     * Each constructor calls initContentView, so the views exist and the listeners are wired
     * before any setter can run.
     */
    public TimePickerDialog(Context context) {
        super(context);
        initContentView(context);
    }

    /**
     * Must run after initContentView has bound the three views. Without the seeding at the end,
     * the four fields would still be null if confirm were pressed before either picker was
     * touched.
     */
    private void initViewState() {
        mTimePickerStart.setIs24HourView(true);
        mTimePickerEnd.setIs24HourView(true);
        mTimePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // String.valueOf adds no leading zero, so minute 5 is stored as "5"; padding
                // happens only on confirm.
                startPickTimeHour = String.valueOf(hourOfDay);
                startPickTimeMinute = String.valueOf(minute);
            }
        });

        mTimePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                endPickTimeHour = String.valueOf(hourOfDay);
                endPickTimeMinute = String.valueOf(minute);
            }
        });

        // Returns without calling the listener when a checked field is empty, and never dismisses
        // the dialog itself.
        mBtnTimePickerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(startPickTimeHour)|| StringUtil.isEmpty(endPickTimeMinute)){

                    return;
                }
                if (StringUtil.isEmpty(endPickTimeHour)|| StringUtil.isEmpty(endPickTimeMinute)){
                    return;
                }

                if (null!= mOnTimePickerDialogClickListener){
                    mOnTimePickerDialogClickListener.onClick(checkAndAddZero(startPickTimeHour),checkAndAddZero(startPickTimeMinute),checkAndAddZero(endPickTimeHour),checkAndAddZero(endPickTimeMinute));
                }
            }
        });

        //初始化已经选中的时间
        startPickTimeHour = String.valueOf(mTimePickerStart.getCurrentHour());
        startPickTimeMinute = String.valueOf(mTimePickerStart.getCurrentMinute());
        endPickTimeHour =String.valueOf(mTimePickerEnd.getCurrentHour());
        endPickTimeMinute =String.valueOf(mTimePickerEnd.getCurrentMinute());
    }

    /**
     * Pads one-character values to two, so "7" becomes "07"; longer or empty strings come back
     * unchanged, so "12" stays "12".
     */
    private String checkAndAddZero(String str){
        if (str.length()==1){
            return  "0"+str;
        }else{
            return str;
        }
    }

    /**
     * Expects dash-separated integers in the order start hour, start minute, end hour, end minute,
     * so "8-30-17-5" sets 8:30 and 17:05. Empty input or input without a dash is ignored; fewer
     * than four parts throws ArrayIndexOutOfBoundsException and a non-numeric part throws
     * NumberFormatException.
     */
    public void setSyncTime(String time) {
        if (StringUtil.isEmpty(time) || !time.contains("-")){
            return;
        }
        String[] split = time.split("-");
        int startH = Integer.parseInt(split[0]);
        int startM = Integer.parseInt(split[1]);
        int endH = Integer.parseInt(split[2]);
        int endM = Integer.parseInt(split[3]);
        // setHour and setMinute exist only from API 23, so on older devices the parsed values are
        // dropped and the pickers keep their time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTimePickerStart.setHour(startH);
            mTimePickerStart.setMinute(startM);
            mTimePickerEnd.setHour(endH);
            mTimePickerEnd.setMinute(endM);
        }
    }

    public interface OnTimePickerDialogClickListener{
        void onClick(String startHour, String startMinute, String endHour, String endMinute);
    }

    public void setOnTimePickerDialogClickListener(OnTimePickerDialogClickListener listener){
        mOnTimePickerDialogClickListener = listener;
    }

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        initContentView(getContext());
    }

    protected TimePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initContentView(getContext());
    }

    private void initContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_pick,null);
        mTimePickerStart = (TimePicker) view.findViewById(R.id.task_list_setting_time_picker_start);
        mTimePickerEnd = (TimePicker) view.findViewById(R.id.task_list_setting_time_picker_end);
        mBtnTimePickerSure = (Button) view.findViewById(R.id.task_list_setting_time_picker_sure);
        setContentView(view);
        setTitle(getContext().getString(R.string.third_task_setting_allow_time));

        initViewState();
    }
}
