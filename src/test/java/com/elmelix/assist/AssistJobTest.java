package com.elmelix.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.assist.controller.TriggerController;
import com.elmelix.assist.model.RNAsyncCallManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.sf.andlib.log.FileLogFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** AS-01, AS-05: a skill's order query goes to React Native and its answer comes back; AS-07: the timeout alert's quiet window. */
@RunWith(RobolectricTestRunner.class)
public class AssistJobTest {

    @Before
    public void start() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
    }

    @Test
    public void orderQueryIsAnsweredByReactNative() throws Exception {
        List<String> asked = new ArrayList<>();
        FYAssistant.addApiHandler((event, params) -> asked.add(event + " " + params));
        List<String> got = new ArrayList<>();
        RNAsyncCallManager.getInstance().queryOrderForCall("1234", new RNAsyncCallManager.CallResultListener() {
            public void onResult(String api, JSONObject value) { got.add(api + " " + value.optString("orderNo")); }
            public void onTimeout(String api) { got.add("timeout " + api); }
        });
        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).startsWith("query_full_order") && asked.get(0).contains("1234"));

        FYAssistant.onQueryResult("{\"api\":\"query_for_call\",\"result\":{\"orderNo\":\"SF0001234\"}}");
        assertEquals("query_for_call SF0001234", got.get(0));
        // a second answer to a finished query is dropped
        FYAssistant.onQueryResult("{\"api\":\"query_for_call\",\"result\":{\"orderNo\":\"SF9\"}}");
        assertEquals(1, got.size());
    }

    @Test
    public void timeoutAlertIsQuietForFiveMinutes() {
        UserInfoManager.getInstance().setOrderAlarmVisible(true);
        String timeout = "{\"skill\":{\"taskName\":\"超时处理\"}}";
        assertFalse(TriggerController.getInstance().filterIntent(timeout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TriggerController.getInstance().filterIntent(timeout));

        // past the window, a switched-off alert stays quiet
        com.elmelix.unite.comui.utils.SharePreferencesUtil.putLong(RuntimeEnvironment.getApplication(), "trigger_timeout_bill", 0L);
        UserInfoManager.getInstance().setOrderAlarmVisible(false);
        assertTrue(TriggerController.getInstance().filterIntent(timeout));
        UserInfoManager.getInstance().setOrderAlarmVisible(true);
        assertFalse(TriggerController.getInstance().filterIntent(timeout));
    }
}
