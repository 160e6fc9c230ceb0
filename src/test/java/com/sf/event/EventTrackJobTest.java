package com.sf.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.unite.comuser.module.eventtrack.SfEventTrackHelp;
import com.elmelix.user.UserJobStart;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.BackendServer;
import server.SdkHandlers;

/** A tracked event is stored, batched in protobuf and delivered to the collector, also from the app's own tracking set-up. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackJobTest {

    @Test
    public void trackedEventReachesTheCollector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        BackendServer server = BackendServer.start();

        SfEventTrack.sharedInstance().init(app, server.getUrl() + "/event/report", "courier-app", "s3cret");
        SfEventTrack.sharedInstance().trackEvent("scan_ok", "HomePage", "scanButton",
                Collections.singletonMap("waybill", "SF1234567890122"));
        SfEventTrack.sharedInstance().flushQueryCache();

        Map<String, String> got = null;
        long end = System.currentTimeMillis() + 15_000;
        while (got == null && System.currentTimeMillis() < end) {
            // the worker reports on its own schedule (every half minute): let the clock run
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            List<Map<String, String>> events = SdkHandlers.receivedEvents();
            for (Map<String, String> event : events) {
                if ("scan_ok".equals(event.get("eventId"))) {
                    got = event;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("event never delivered", got != null);
        assertEquals("courier-app", got.get("appId"));
        assertEquals("SF1234567890122", got.get("waybill"));
        assertEquals("HomePage", got.get("pageName"));
    }
    @Test
    public void appTrackingReachesTheCollector() throws Exception {
        UserJobStart.start();
        assertEquals("success", UserJobStart.loginCourier());
        // as the home screen does when the "iotdata" setting is on
        SfEventTrackHelp.getInstance().setOps(true);
        SfEventTrackHelp.getInstance().initSFEventTrack();
        SfEventTrackHelp.getInstance().trackEvent("30001", "MineFragment", "funcs", new HashMap<>());
        UserJobStart.waitFor(() -> {
            SfEventTrackHelp.getInstance().flushQueryCache();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return SdkHandlers.receivedEvents().stream().anyMatch(e -> "30001".equals(e.get("eventId")));
        });
    }
}
