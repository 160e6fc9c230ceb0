package com.elmelix.unite.comuser.business;

import static org.junit.Assert.assertEquals;

import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courier's work state comes from the schedule service; a failed request means "not working". */
@RunWith(RobolectricTestRunner.class)
public class WorkScheduleJobTest {

    @Test
    public void workStateFollowsScheduleService() throws Exception {
        UserJobStart.start();
        UserJobStart.http("POST", "/cas/admin/register", "{\"username\":\"w0001\",\"password\":\"p\",\"workState\":1}");

        holdUser("w0001");
        assertEquals(Boolean.TRUE, shouldWorkNow());
        WorkScheduleManager.getInstance().reset();
        holdUser("w-unknown");
        assertEquals(Boolean.FALSE, shouldWorkNow());
    }

    private static void holdUser(String username) {
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername(username);
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
    }

    private static Boolean shouldWorkNow() {
        Boolean[] result = new Boolean[1];
        WorkScheduleManager.getInstance().shouldWorkNow().subscribe(b -> result[0] = b);
        UserJobStart.waitFor(() -> result[0] != null);
        return result[0];
    }
}
