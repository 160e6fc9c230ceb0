package com.elmelix.thirdtaskplatform;

import static org.junit.Assert.assertEquals;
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
 * TT-03: the courier picks the hours to take third-party tasks and switches taking them off; the screen
 * follows a change made elsewhere (a "not accepting" answer switches off the accept row, not the hours row).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSettingJobTest {

    @Test
    public void acceptHoursArePickedFollowedAndSwitchedOff() throws Exception {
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

        accept.toggle();
        assertEquals(View.GONE, hours.getVisibility());
        UserJobStart.waitFor(() -> !SharePreferencesUtil.getBoolean(screen.get(), "sp_key_is_allow_success", true));
        assertFalse(accept.isToggleOn());

        setElsewhere(true, "0900", "1700");
        screen.pause().resume();
        UserJobStart.waitFor(() -> accept.isToggleOn() && "09:00 至 17:00".equals(hours.getText().toString()));
        setElsewhere(false, "0000", "2359");
        screen.pause().resume();
        UserJobStart.waitFor(() -> !accept.isToggleOn());
        assertEquals(View.GONE, hours.getVisibility());
    }

    private static void setElsewhere(boolean acceptable, String start, String end) {
        UserJobStart.http("POST", "/gsp/apiService/acceptWillUpload", "{\"empId\":\"00012345\",\"acceptable\":"
                + acceptable + ",\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\"}");
    }
}
