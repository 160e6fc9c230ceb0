/*
 * Shows a single-date calendar picker spanning one year back to one year ahead, starting on today.
 * When the injected view model broadcasts "searchOnClick", it returns the selected date to the
 * caller as milliseconds under the "pickerDate" extra with RESULT_OK and finishes. The layout's
 * viewModel variable is bound to the injected instance after the base binding setup.
 */
package com.elmelix.unite.datepicker;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.recorder.R;
import com.elmelix.unite.recorder.databinding.ActivityDatePickerBinding;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class DatePickActivity extends BaseActivity<ActivityDatePickerBinding> {
    @VMInject(lifecycle = true,
            registerCommonEvent = CommonEventEnum.all)
    public DatePickerViewModel viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_date_picker;
    }

    @Override
    protected void bindingViewModel() {
        super.bindingViewModel();
        // Must follow super.bindingViewModel() so that binding is already set up.
        binding.setViewModel(viewModel);
    }

    @Override
    public void eventOccur(Bundle broadcastData) {
        String event = broadcastData.getString("event_key");
        // Every event other than "searchOnClick" is ignored.
        switch (event){
            case "searchOnClick":
                Intent intent=new Intent();
                Date pickDate=binding.calendarView.getSelectedDate();
                // The caller reads a long (epoch milliseconds), not a Date.
                intent.putExtra("pickerDate", pickDate.getTime());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void initData() {}

    @Override
    public void initViewObservable() {}

    @Override
    public void initEvent() {
        // Both bounds are taken from the current moment, so the pickable range shifts with the day
        // the screen is opened.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);

        // Day view and decorators are set before init so the month grid built by init uses them.
        binding.calendarView.setCustomDayView(new DefaultDayViewAdapter());
        binding.calendarView.setDecorators(Collections.emptyList());
        binding.calendarView.init(lastYear.getTime(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(new Date());

        binding.topbar.setUpMode(1);
        binding.topbar.setTitle(ResUtil.getString(R.string.text_data_select));
    }
}
