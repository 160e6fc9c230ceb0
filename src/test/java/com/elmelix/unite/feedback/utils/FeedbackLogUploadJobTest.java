package com.elmelix.unite.feedback.utils;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.BackendServer;

/** The feedback log upload zips each module's file log of the time window and posts it with the app secret. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLogUploadJobTest {

    @Test
    public void moduleLogsOfTheWindowAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device with mounted storage, which the user let the app write to at start
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        try {
            HttpTaskManager.getInstance().init(app, new HttpConfig.Builder().buildAppCode("next").buildAppSecretKey("not-issued").build());
        } catch (RuntimeException refused) {
            // the licence check refuses after the engine started
        }
        BackendServer server = BackendServer.start();
        FileLogFactory.get("waybillModule").d("scan %s", "SF1234567890122");
        FileLogFactory.finalWriteAll();

        long now = System.currentTimeMillis();
        UploadLog.uploadLog(now - 3600_000, now + 3600_000, "feedback-1").blockingFirst();

        String logs = "";
        for (long end = System.currentTimeMillis() + 20_000; !logs.contains(".log.zip") && System.currentTimeMillis() < end; Thread.sleep(100)) {
            try (InputStream in = new URL(server.getUrl() + "/store/logs").openStream()) {
                logs = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(logs, logs.contains(".log.zip") && logs.contains("\"contentFormat\":\"zip\"")
                && logs.contains("\"appsecret\":\"YOUR_APP_SECRET\""));
    }
}
