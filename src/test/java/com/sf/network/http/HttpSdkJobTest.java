package com.sf.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Build;

import com.sf.NetLogUtils;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.log.RequestCostUtils;
import com.sf.network.http.fallback.FallbackManager;

import org.json.JSONObject;
import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;
import server.SdkHandlers;

/**
 * The HTTP SDK refuses an unlicensed app key at init (after starting its engine and
 * handing its network logs the context), picks the nearest of its hosts and runs a request task
 * against it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSdkJobTest {

    @Test
    public void nearestHostIsChosenAndRequestRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as MainApplication.initFileLog does first
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);
        BackendServer server = BackendServer.start();
        // two names of the one server: the first built-in host answers the lookup, the other is nearest
        String first = server.getUrl();
        String near = "http://localhost:" + server.getPort();
        SdkHandlers.addAccessHost(first, 114.0, 22.5);
        SdkHandlers.addAccessHost(near, 0.5, 0.5);
        SdkHandlers.publishOpsConfig("9001", 1, "9001", "greeting", "text", "hello");

        HttpConfig config = new HttpConfig.Builder()
                .builderEmbeddedDomains(new ArrayList<>(Arrays.asList(first, near)))
                .builderNearestUrl("/access/nearest")
                .buildAppCode("next").buildAppSecretKey("not-issued")
                .build();
        try {
            HttpTaskManager.getInstance().init(app, config);
            fail("an app key that was never issued must be refused");
        } catch (RuntimeException expected) {
            assertEquals("appKey is invalid", expected.getMessage());
        }
        // the SDK's init hands its context to the network logs: their device prefix, not "null"
        String prefix = "[" + Build.BRAND + "," + Build.MODEL + ",";
        assertTrue(NetLogUtils.getVersionNameAndFormat("x").startsWith(prefix));
        assertTrue(RequestCostUtils.getVersionNameAndFormat("x").startsWith(prefix));

        // the host failover set-up that init runs after the check
        FallbackManager.getInstance().init(app, config.fallbackInitConfig);
        long end = System.currentTimeMillis() + 10_000;
        while (!near.equals(FallbackManager.getInstance().getBaseUri()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(near, FallbackManager.getInstance().getBaseUri());

        final AtomicReference<String> answer = new AtomicReference<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json");
        HttpRequestTask task = new HttpRequestTask.Builder()
                .builderContext(app)
                .builderUrl(FallbackManager.getInstance().getBaseUri() + "/api/app/getConfigByName")
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderHeaders(headers)
                .builderContent("{\"appId\":\"9001\",\"refType\":1,\"refId\":\"9001\",\"configName\":\"greeting\"}"
                        .getBytes(StandardCharsets.UTF_8))
                .builderListener(new HttpRequestListener() {
                    @Override
                    public boolean onSuccess(int taskId, String response) {
                        answer.set(response);
                        return true;
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String msg) {
                        answer.set("failed " + errorCode + " " + msg);
                    }
                })
                .build();
        HttpTaskManager.getInstance().startHttpTask(task);
        end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(answer.get()), answer.get() != null && answer.get().startsWith("{"));
        assertEquals("hello", new JSONObject(answer.get()).getJSONObject("object").getString("configValue"));
    }

    @Test
    public void aListenerThatFailsOnTheAnswerIsToldOfTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);
        BackendServer server = BackendServer.start();
        SdkHandlers.publishOpsConfig("9001", 1, "9001", "greeting", "text", "hello");
        HttpConfig config = new HttpConfig.Builder()
                .builderEmbeddedDomains(new ArrayList<>(Arrays.asList(server.getUrl())))
                .buildAppCode("next").buildAppSecretKey("not-issued")
                .build();
        try {
            HttpTaskManager.getInstance().init(app, config);
        } catch (RuntimeException refused) {
            // the licence check refuses after the engine has started
        }

        final AtomicReference<String> answer = new AtomicReference<>();
        HttpRequestTask task = new HttpRequestTask.Builder()
                .builderContext(app)
                .builderUrl(server.getUrl() + "/api/app/getConfigByName")
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderContent("{\"appId\":\"9001\",\"refType\":1,\"refId\":\"9001\",\"configName\":\"greeting\"}"
                        .getBytes(StandardCharsets.UTF_8))
                .builderListener(new HttpRequestListener() {
                    @Override
                    public boolean onSuccess(int taskId, String response) {
                        // a caller that cannot use the answer it got
                        throw new IllegalArgumentException("unexpected answer " + response);
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String msg) {
                        answer.set("failed " + errorCode);
                    }
                })
                .build();
        HttpTaskManager.getInstance().startHttpTask(task);
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("failed 7", answer.get());
    }
}
