package com.elmelix.unite.digitalplatform.module.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.next.core.NetworkInit;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.repo.Login.RelatedDataInitTask;
import com.elmelix.user.UserJobStart;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;

import server.SdkHandlers;

/**
 * The data the React Native app merged is compressed and uploaded, the version the server gives it becomes the
 * local one; with the ops switch on, the home screen syncs: newer data on the server is downloaded, unpacked and handed to
 * React Native.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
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

    @Test
    public void homeScreenDownloadsNewerDataForReactNative() throws Exception {
        String user = DpmApp.logIn(",\"areaCode\":\"755Y\"");
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"addressBook\":[\"Li Lei\"]}";
        Files.write(new File(app.getFilesDir(), user + "_merge.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        SyncManager.getInstance().uploadDataToFYOSS();
        String key = "fengyuan_local_version_key" + user;
        UserJobStart.waitFor(() -> !SharePreferencesUtil.getString(app, key).isEmpty());
        String serverVersion = SharePreferencesUtil.getString(app, key);
        SharePreferencesUtil.putString(app, key, "");   // as on a phone that never synced
        CatalystInstanceImpl bridge = syncSwitchedOnAndReactNativeStarted(app);

        Robolectric.buildActivity(HomeActivity.class).setup();

        CatalystInstanceImpl.JSCall[] ready = new CatalystInstanceImpl.JSCall[1];
        UserJobStart.waitFor(() -> (ready[0] = bridge.getJSCalls().stream().filter(call -> call.args.length > 1
                && "fy_oss_download_handle_event".equals(call.args[0])).findFirst().orElse(null)) != null);
        String path = new JSONArray(((ReadableMap) ready[0].args[1]).getString("allDataTypeAndPath")).getJSONObject(0).getString("path");
        assertEquals(json, new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        assertEquals(serverVersion, SharePreferencesUtil.getString(app, key));
        assertFalse(SyncManager.getInstance().getOSSDownLoadTime().isEmpty());
    }

    @Test
    public void mergeDoneTellsReactNativeWhereToUpload() throws Exception {
        DpmApp.logIn("");
        Application app = RuntimeEnvironment.getApplication();
        CatalystInstanceImpl bridge = syncSwitchedOnAndReactNativeStarted(app);

        SyncManager.getInstance().FXGDataMergeOk();   // as ZhongTaiOSSMudule.FXGDataMergeOk does for JS

        CatalystInstanceImpl.JSCall upload = bridge.getJSCalls().stream().filter(call -> call.args.length > 1
                && "fy_oss_upload_handle_event".equals(call.args[0])).findFirst().get();
        JSONArray sent = new JSONArray(((ReadableMap) upload.args[1]).getString("allDataTypeAndPath"));
        assertEquals(1, sent.length());
        assertTrue(sent.getJSONObject(0).getString("path").endsWith("/fydata/"));
    }

    /** Turns the ops sync switch on, has the log-in tasks read it and starts React Native; returns its bridge. */
    private static CatalystInstanceImpl syncSwitchedOnAndReactNativeStarted(Application app) {
        TaskStatusListener ignore = new TaskStatusListener() {
            @Override public void onSuccess(String result) { }
            @Override public void onFailed(Throwable t) { }
        };
        SdkHandlers.publishOpsConfig("1", 1, "1", "FXGAndFYDataSyncFeatureSwitch", "1", "[\"on\"]");
        new NetworkInit(app).execute(ignore);
        new RelatedDataInitTask().execute(ignore);
        UserJobStart.waitFor(() -> "[\"on\"]".equals(com.sf.appManager.ops.OpsConfigManager.getInstance()
                .getAppConfigValue("FXGAndFYDataSyncFeatureSwitch")));
        ReactInstanceManager rn = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        rn.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        return (CatalystInstanceImpl) rn.getCurrentReactContext().getCatalystInstance();
    }
}
