package com.elmelix.unite.comuser.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.rmds.RmdsService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** UU: after a login the analytics (Sensors) SDK is started, so the app's tracked events carry the user. */
@RunWith(RobolectricTestRunner.class)
public class SensorsGatherJobTest {

    @Test
    public void eventsAfterLoginAreTrackedForTheUser() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("10086");
        UserBean user = new UserBean();
        user.setRes(courier);
        // as UserService's login saves the user
        RmdsService.saveUserInfo(user, 2, "10086", "pw", "password");

        Map<String, String> properties = new HashMap<>();
        properties.put("netbytes", "500");
        SfGatherHelper.getInstance().trackEvent("1113", "traffic", "SfGatherBiz", properties);

        UserJobStart.waitFor(() -> !SensorsDataAPI.sharedInstance().getTrackedEvents().isEmpty());
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getTrackedEvents();
        SensorsDataAPI.Event event = events.get(0);
        assertEquals("hmt_1113", event.name);
        assertEquals("10086", event.distinctId);
        assertEquals("10086", event.properties.getString("sf_user_id"));
        assertEquals("500", event.properties.getString("netbytes"));
        assertFalse(event.properties.isNull("system_code"));
    }
}
