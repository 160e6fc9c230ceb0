package com.sf.network.service;

import static com.sf.network.service.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.BackendServer;
import server.PushServer;
import server.SdkHandlers;

/** The server's "upload-sdkLog" command zips the day's push log, uploads it to the object store and confirms with status 6. */
@RunWith(RobolectricTestRunner.class)
public class PushLogUploadJobTest {

    @Test
    public void logUploadCommandSendsTheDaysLogsToTheStore() throws Exception {
        BackendServer backend = BackendServer.start();
        PushServer server = SdkHandlers.pushServer();
        Application app = RuntimeEnvironment.getApplication();
        // the user lets the app manage all files, so the push service keeps its log
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PushTestSupport.startPush(server.getHosts(), "u2");
        assertTrue("alias not bound", await(() -> server.hasAlias("u2")));

        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        long id = server.push("u2", PushMsgBean.MSG_TYPE_CONFIG_CONFIRM, "{\"action\":\"upload-sdkLog\",\"content\":\"\","
                + "\"sfossServerUrl\":\"" + backend.getUrl() + "/oss\",\"containerName\":\"logs\",\"logName\":\"u2.zip\","
                + "\"logTime\":\"" + day + "\",\"v2token\":\"t-1\"}");
        assertTrue("no confirm", await(() -> server.confirmStatus(id) != null));
        assertEquals(Integer.valueOf(6), server.confirmStatus(id));
        byte[] zip = SdkHandlers.ossObject("logs/u2.zip");
        assertNotNull(zip);
        ZipEntry entry = new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry();
        assertTrue("no push log in the upload", entry != null && entry.getName().contains(day));
    }
}
