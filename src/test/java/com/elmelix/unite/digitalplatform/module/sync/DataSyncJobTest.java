package com.elmelix.unite.digitalplatform.module.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

/** DPM-33: the data the React Native app merged is compressed and uploaded; the version the server gives it becomes the local one. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncJobTest {

    @Test
    public void mergedDataIsUploadedAndItsVersionKept() throws Exception {
        String user = DpmApp.logIn("");
        String json = "{\"waybills\":[\"SF100\",\"SF101\"]}";
        Files.write(new File(AppContext.getAppContext().getFilesDir(), user + "_merge.json").toPath(), json.getBytes(StandardCharsets.UTF_8));

        SyncManager.getInstance().uploadDataToFYOSS();

        String key = "fengyuan_local_version_key" + user;
        UserJobStart.waitFor(() -> SharePreferencesUtil.getString(AppContext.getAppContext(), key) != null
                && !SharePreferencesUtil.getString(AppContext.getAppContext(), key).isEmpty());
        Long.parseLong(SharePreferencesUtil.getString(AppContext.getAppContext(), key));
        assertFalse("the sent zip is removed", new File(AppContext.getAppContext().getFilesDir(), user + "_merge.zip").exists());
        byte[] stored = new URL(System.getProperty("next.backend.url", "http://127.0.0.1:18080")
                + "/file/fyAppData/download/file/" + user + "_merge.zip").openStream().readAllBytes();
        assertEquals(json, new String(new GZIPInputStream(new ByteArrayInputStream(stored)).readAllBytes(), StandardCharsets.UTF_8));
    }
}
