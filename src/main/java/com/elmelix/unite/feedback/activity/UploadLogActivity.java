/*
 * Lets the user choose a start date and an end date for uploading logs, while the upload work sits
 * in UploadLogVM. initView builds one DatePickerDialog preset to the current date.
 * initViewObservable shows that dialog whenever the view model posts showDatePickDialog, and the
 * posted Boolean decides whether the picked date fills the start fields or the end fields. The
 * dialog callback writes both a label string and the raw year, month and day into the view model,
 * and showToast messages are displayed as toasts. mToolBar is looked up in initView and styled in
 * initData, so initView must run first.
 */
package com.elmelix.unite.feedback.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.lifecycle.Observer;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.ActivityUploadingLogBinding;
import com.elmelix.unite.feedback.viewmodel.UploadLogVM;
import com.elmelix.util.toast.ToastUtil;

import java.util.Calendar;

/**
 * @desc 日志上传
 */
public class UploadLogActivity extends BaseActivity<ActivityUploadingLogBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UploadLogVM                   viewModel;

    /**
     * 标题栏
     */
    private ComTopBarNew           mToolBar;

    /**
     * 日期选择对话框
     */
    private DatePickerDialog       mDialog;
    /**
     * Set from the last showDatePickDialog value: true sends the next picked date to the start
     * fields, false to the end fields.
     */
    private boolean                isStartTime;
    private static final String    TAG = UploadLogActivity.class.getSimpleName();

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uploading_log;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {

    }

    @Override
    protected void initView() {
        mToolBar = findViewById(R.id.toolBar);
        // One dialog is reused for both dates, and its initial selection is the date on which
        // initView ran.
        mDialog = new DatePickerDialog(this,
                R.style.style_date_dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Log.debug_d(TAG, "year: " + year +
                                "\nmonth: " + month +
                                "\nday: " + dayOfMonth);
                        if (isStartTime) {
                            // DatePicker months are 0-based, so the label adds 1 while startMonth
                            // keeps the raw value: the third month arrives as 2, is shown as 3 and
                            // is stored as 2.
                            viewModel.startTime.set(String.format("开始日期: %s-%s-%s", year, month + 1, dayOfMonth));
                            viewModel.startYear = year;
                            viewModel.startMonth = month;
                            viewModel.startDay = dayOfMonth;
                        } else {
                            // Uses the same 0-based month handling as the start branch.
                            viewModel.endTime.set(String.format("结束日期: %s-%s-%s", year, month + 1, dayOfMonth));
                            viewModel.endYear = year;
                            viewModel.endMonth = month;
                            viewModel.endDay = dayOfMonth;
                        }
                    }
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        );
    }

    @Override
    public void initData() {
        mToolBar.setTitle("上传日志", getResources().getColor(R.color.black_262626));
        mToolBar.setBackground(getResources().getColor(R.color.WHITE));
        mToolBar.setUpNavigate();
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
    }

    @Override
    public void initViewObservable() {
        viewModel.showDatePickDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value shows nothing. isStartTime is set after show() but before any pick,
                // because the date callback fires only once the user confirms.
                if (aBoolean != null) {
                    mDialog.show();
                    isStartTime = aBoolean;
                }
            }
        });

        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastUtil.showShort(message);
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
