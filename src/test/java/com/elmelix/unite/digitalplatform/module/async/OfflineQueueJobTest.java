package com.elmelix.unite.digitalplatform.module.async;

import static org.junit.Assert.assertEquals;

import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A request queued offline is sent and leaves the queue; one the server refuses stays in it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineQueueJobTest {

    @Test
    public void queuedRequestIsSentOrKept() throws Exception {
        DpmApp.logIn("");
        String user = UserInfoManager.getInstance().getUsername();
        queue("m-1", "{\"waybillNo\":\"SF100200300\"}", user);
        UserJobStart.waitFor(() -> UserJobStart.http("GET", "/mine/admin/deliveries", null).contains("SF100200300"));
        UserJobStart.waitFor(() -> OfflineTaskEngine.getOfflineTaskCount() == 0);

        queue("m-2", "{\"waybillNo\":\"\"}", user);
        UserJobStart.waitFor(() -> !SFASyncManager.getInstance().getTaskList().containsKey("m-2"));
        List<SFAsyncInfo> kept = DataKeeper.getInstance().getBizAsyncInfos(user, Long.MAX_VALUE);
        assertEquals(1, kept.size());
        assertEquals("m-2", kept.get(0).getMsgId());
        assertEquals(1, kept.get(0).getRequestTimes());
    }

    /** As the RN HTTP module queues a JSON POST (token from the app, no RN event). */
    private static void queue(String msgId, String body, String user) {
        SFASyncManager.getInstance().addTask(SFASyncManager.HTTPTYPE_POST, msgId, "", "", 0, "{}", body, "{}", user,
                "/express/digitalDeliveryService/delivery", 0, 2, 0, 0);
    }
}
