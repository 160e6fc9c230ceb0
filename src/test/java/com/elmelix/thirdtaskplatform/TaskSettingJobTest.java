package com.elmelix.thirdtaskplatform;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elmelix.thirdtaskplatform.widget.layout.SettingItemView;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * TT-03: a courier who never set it is shown accepting all day, picks the hours in the dialog and they are
 * saved; a refused change puts the accept switch back.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSettingJobTest {

    @Test
    public void acceptHoursArePickedAndSaved() throws Exception {
        TaskCourier.login();

        ActivityController<ThirdTaskSettingActivity> screen = Robolectric.buildActivity(ThirdTaskSettingActivity.class).setup();
        SettingItemView accept = screen.get().findViewById(R.id.task_list_setting_allow);
        TextView hours = screen.get().findViewById(R.id.tv_task_list_setting_allow_time);
        UserJobStart.waitFor(() -> "00:00 至 23:59".equals(hours.getText().toString()));
        assertTrue(accept.isToggleOn());

        screen.get().findViewById(R.id.task_list_setting_allow_time).performClick();
        ShadowDialog.getLatestDialog().<TimePicker>findViewById(R.id.task_list_setting_time_picker_start).setHour(8);
        ShadowDialog.getLatestDialog().<TimePicker>findViewById(R.id.task_list_setting_time_picker_end).setHour(18);
        ShadowDialog.getLatestDialog().findViewById(R.id.task_list_setting_time_picker_sure).performClick();
        UserJobStart.waitFor(() -> SharePreferencesUtil.getBoolean(screen.get(), "sp_key_is_allow_success", false));
        String picked = hours.getText().toString();
        assertTrue(picked, picked.matches("08:\\d\\d 至 18:\\d\\d"));
    }

    /** A refused change puts the accept switch back: on after a refused switch-off, off after refused hours. */
    @Test
    public void refusedChangesPutTheAcceptSwitchBack() throws Exception {
        TaskCourier.login("");
        ActivityController<ThirdTaskSettingActivity> screen = Robolectric.buildActivity(ThirdTaskSettingActivity.class).setup();
        SettingItemView accept = screen.get().findViewById(R.id.task_list_setting_allow);
        TextView hours = screen.get().findViewById(R.id.tv_task_list_setting_allow_time);
        UserJobStart.waitFor(() -> "00:00 至 23:59".equals(hours.getText().toString()));

        accept.toggle();
        UserJobStart.waitFor(() -> accept.isToggleOn() && hours.getVisibility() == View.VISIBLE);
        screen.get().findViewById(R.id.task_list_setting_allow_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.task_list_setting_time_picker_sure).performClick();
        UserJobStart.waitFor(() -> !accept.isToggleOn() && hours.getVisibility() == View.GONE);
    }
}
