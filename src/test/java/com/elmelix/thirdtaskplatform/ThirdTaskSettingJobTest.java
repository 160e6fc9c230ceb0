package com.elmelix.thirdtaskplatform;

import static com.elmelix.user.UserJobStart.http;
import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.widget.layout.SettingItemView;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.WebMessageHandlers;

/** TT-03: the accept switch and window follow the saved will; switching off is saved as not accepting. */
@RunWith(RobolectricTestRunner.class)
public class ThirdTaskSettingJobTest {

    private static final String WILL = "{\"empId\":\"00012345\",\"acceptable\":%s,\"startTime\":\"0830\",\"endTime\":\"1800\"}";

    @Test
    public void switchFollowsTheWillAndSavesClosing() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        TokenManager.setToken("skyer-token");
        http("POST", "/gsp/apiService/acceptWillUpload", String.format(WILL, true));

        ActivityController<ThirdTaskSettingActivity> screen = Robolectric.buildActivity(ThirdTaskSettingActivity.class).setup();
        ThirdTaskSettingActivity activity = screen.get();
        SettingItemView allow = activity.findViewById(R.id.task_list_setting_allow);
        TextView window = activity.findViewById(R.id.tv_task_list_setting_allow_time);
        waitFor(allow::isToggleOn);
        assertEquals("08:30 至 18:00", window.getText().toString());

        // saved as not accepting elsewhere: back on the screen the switch row is off, not the time row
        http("POST", "/gsp/apiService/acceptWillUpload", String.format(WILL, false));
        screen.pause().resume();
        waitFor(() -> !allow.isToggleOn());
        assertEquals(View.GONE, window.getVisibility());

        http("POST", "/gsp/apiService/acceptWillUpload", String.format(WILL, true));
        screen.pause().resume();
        waitFor(allow::isToggleOn);
        allow.findViewById(R.id.tb_switch).performClick();
        waitFor(() -> !WebMessageHandlers.acceptWill("00012345").get("acceptable").getAsBoolean());
        assertFalse(allow.isToggleOn());
    }
}
