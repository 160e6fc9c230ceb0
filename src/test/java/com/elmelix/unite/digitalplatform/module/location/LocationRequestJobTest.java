package com.elmelix.unite.digitalplatform.module.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.digitalplatform.message.intercept.XiaoGeServiceMessageInterceptor;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.user.UserJobStart;
import com.sf.db.push.PushBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A location request the dispatch system pushes sends the courier's location with its trace id; another source's is left alone. */
@RunWith(RobolectricTestRunner.class)
public class LocationRequestJobTest {

    @Test
    public void pushedRequestUploadsTheLocation() throws Exception {
        String user = DpmApp.logIn("");
        XiaoGeServiceMessageInterceptor interceptor = new XiaoGeServiceMessageInterceptor();
        assertFalse(interceptor.onInterceptMessage(request("otherSource", "t-41")));
        assertTrue(interceptor.onInterceptMessage(request("eosSdsCore", "t-42")));
        String[] location = new String[1];
        UserJobStart.waitFor(() -> (location[0] = UserJobStart.http("GET", "/mine/admin/location?emp=" + user, null)) != null);
        JSONObject sent = new JSONObject(location[0]);
        assertEquals("t-42", sent.getString("trace_id"));
        assertEquals("755A", sent.getString("dept_code"));
    }

    private static PushBean request(String source, String traceId) throws Exception {
        JSONObject content = new JSONObject().put("serviceId", "eosSdsCore").put("customDesc", "sds_location_request")
                .put("payload", new JSONObject().put("traceId", traceId).toString());
        PushBean push = new PushBean();
        push.source = source;
        push.content = new JSONObject().put("pushMessageType", "3007").put("pushContent", content.toString()).toString();
        return push;
    }
}
