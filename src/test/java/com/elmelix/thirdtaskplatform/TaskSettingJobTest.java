package com.elmelix.thirdtaskplatform;

import static org.junit.Assert.assertFalse;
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
 * A courier who never set it is shown accepting all day, picks the hours in the dialog and they are
 * saved; switched off, it is shown off on the next visit; a refused change puts the accept switch back.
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
        UserJobStart.waitFor(() -> hours.getText().toString().matches("08:\\d\\d 至 18:\\d\\d"));
        assertTrue(SharePreferencesUtil.getBoolean(screen.get(), "sp_key_is_allow_success", false));

        accept.toggle();   // switched off: the server keeps it, and the next visit shows it off without hours
        UserJobStart.waitFor(() -> !SharePreferencesUtil.getBoolean(screen.get(), "sp_key_is_allow_success", true));
        ThirdTaskSettingActivity again = Robolectric.buildActivity(ThirdTaskSettingActivity.class).setup().get();
        UserJobStart.waitFor(() -> again.findViewById(R.id.tv_task_list_setting_allow_time).getVisibility() == View.GONE);
        assertFalse(again.<SettingItemView>findViewById(R.id.task_list_setting_allow).isToggleOn());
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
