package com.elmelix.basestore.sflog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.sflog.log.upload.FYLogFileUploadHelper;
import com.elmelix.basestore.sflog.log.upload.FYLogFileUploadListener;
import com.sf.andlib.log.FileLogFactory;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LogUploadJobTest {

    /** A module's file log is zipped, stored as a pending upload and posted to the log server. */
    @Test
    public void moduleLogIsZippedAndUploaded() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        // as MainApplication.initFileLog, then the network start-up: the HTTP engine starts before its
        // licence check refuses the key
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        try {
            HttpTaskManager.getInstance().init(RuntimeEnvironment.getApplication(),
                    new HttpConfig.Builder().buildAppCode("next").buildAppSecretKey("not-issued").build());
        } catch (RuntimeException refused) {
            assertEquals("appKey is invalid", refused.getMessage());
        }
        BackendServer server = BackendServer.start();
        FLogFactory.d("storeTest", "first line");
        FLogFactory.d("storeTest", "second line");

        CountDownLatch done = new CountDownLatch(1);
        FYLogFileUploadHelper helper = FYLogFileUploadHelper.getHelper(RuntimeEnvironment.getApplication());
        FYLogFileUploadListener listener = new FYLogFileUploadListener() {
            @Override public void onLogUploadRequestEnd(String msgTag, boolean isOver) { if (isOver) done.countDown(); }
            @Override public void onLogUploadInitFail() { }
            @Override public void onLogUploadNetworkUnable() { }
            @Override public void onLogUploadDuplicate(String msgTag) { }
        };
        helper.setLogFileUploadListener(listener);
        long now = System.currentTimeMillis();
        helper.handRequest("storeTest", "u1", server.getUrl() + "/text/unite/log", "secret", now - 3600_000, now + 3600_000, "tag1");

        assertTrue(done.await(20, TimeUnit.SECONDS));
        try (InputStream in = new URL(server.getUrl() + "/store/logs").openStream()) {
            String logs = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(logs, logs.contains(".log.zip") && logs.contains("\"appsecret\":\"secret\""));
            assertEquals(1, logs.split("fileName").length - 1);
        }
    }
}
