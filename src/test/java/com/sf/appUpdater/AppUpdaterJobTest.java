package com.sf.appUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.update.UploadSdkBean;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;
import com.sf.appUpdater.appupdate.DefaultResponse;
import com.sf.appUpdater.appupdate.OnVersionCheckListener;
import com.sf.appUpdater.appupdate.UpdateManager;
import com.sf.appUpdater.common.OkHttpDownloader;
import com.sf.appUpdater.entity.CheckModel;
import com.sf.appUpdater.entity.CustomRequest;
import com.sf.appUpdater.entity.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendServer;
import server.StoreHandlers;

/**
 * The updater SDK asks the update server for the newest version and reports it. The app's own
 * check (AppPackageUpdater) reaches it through the app's setting, and the older check answers "up to date".
 * A newer version taken from the prompt is downloaded and handed to the installer through the SDK's provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterJobTest {

    @Test
    public void checkOnlyReportsTheNewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        JsonObject version = new JsonObject();
        version.addProperty("appId", 77);
        version.addProperty("androidVersionCode", 900);
        version.addProperty("releaseDesc", "v9");
        version.addProperty("packageUrl", server.getUrl() + "/apk/next.apk");
        version.addProperty("md5", "0123456789abcdef0123456789abcdef");
        version.addProperty("force", true);
        StoreHandlers.publish(StoreHandlers.APP_VERSIONS, version);

        CheckModel model = new CheckModel();
        model.setUserId("000123");
        AtomicReference<UpdateInfo> found = new AtomicReference<>();
        // as the app's AppPackageUpdater builds it, with the check sent to this machine
        AppUpdater.sharedInstance().create(app)
                .appId(77)
                .appCode("YOUR_UPDATER_APP_CODE")
                .setEnv(Environment.SIT)
                .setCheckModel(model)
                .setCustomRequest(new CustomRequest(server.getUrl() + "/api/app/getLastVersionByScope",
                        UpdateManager.ampRequestBody(model, "YOUR_UPDATER_APP_CODE", 77), null, new DefaultResponse()))
                .setOnVersionCheckListener(new OnVersionCheckListener() {
                    @Override
                    public void onNoUpdate() {
                    }

                    @Override
                    public void onUpdate(UpdateInfo updateInfo) {
                        found.set(updateInfo);
                    }
                })
                .build().checkForUpdateOnly();

        long end = System.currentTimeMillis() + 10_000;
        while (found.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("no update reported", found.get());
        assertEquals(900, found.get().getAndroidVersionCode());
        assertTrue(found.get().isForce());
        assertTrue(found.get().packageUrl.endsWith("/apk/next.apk"));
    }
    @Test
    public void appChecksReachTheUpdateServer() throws Exception {
        String url = UserJobStart.start();
        assertEquals("success", UserJobStart.loginCourier());
        JsonObject version = new JsonObject();
        version.addProperty("appId", 10072);
        version.addProperty("androidVersionCode", 9100);
        version.addProperty("releaseDesc", "v9.1");
        version.addProperty("packageUrl", url + "/store/files/next-9100.apk");
        StoreHandlers.publish(StoreHandlers.APP_VERSIONS, version);
        AppPackageUpdater updater = AppPackageUpdater.getInstance();

        Object found = UserJobStart.await(updater.getLatestVersionByScopeNew());
        assertTrue(String.valueOf(found), found instanceof UploadSdkBean);
        assertTrue(((UploadSdkBean) found).getDownloadUrl().endsWith("/next-9100.apk"));

        // nothing newer is published for the package
        Object none = UserJobStart.await(updater.getNewVersion());
        assertTrue(String.valueOf(none), none instanceof BaseException);
        assertEquals("-1", ((BaseException) none).getErrCode());
    }

    @Test
    public void updateInstallsTheDownloadedPackage() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as on a device: the app's external cache dir exists and lies on the external storage, which has room
        File cache = activity.getExternalCacheDir();
        cache.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(cache.getParentFile().toPath());
        ShadowStatFs.registerStats(cache.getParentFile(), 100, 100, 100);
        // FileProvider keeps the paths of its first start in a static cache, which outlives this test's files
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        BackendServer server = BackendServer.start();
        byte[] apk = "next-950".getBytes();
        StoreHandlers.publishFile("next-950.apk", apk);
        JsonObject version = new JsonObject();
        version.addProperty("appId", 78);
        version.addProperty("androidVersionCode", 950);
        version.addProperty("packageUrl", server.getUrl() + "/store/files/next-950.apk");
        version.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        StoreHandlers.publish(StoreHandlers.APP_VERSIONS, version);

        CheckModel model = new CheckModel();
        AppUpdater.sharedInstance().create(activity)
                .appId(78)
                .setCustomRequest(new CustomRequest(server.getUrl() + "/api/app/getLastVersionByScope",
                        UpdateManager.ampRequestBody(model, "YOUR_UPDATER_APP_CODE", 78), null, new DefaultResponse()))
                .setDownloader(new OkHttpDownloader())
                .build().checkForUpdate();

        Intent install = null;
        long end = System.currentTimeMillis() + 10_000;
        while (install == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            if (prompt != null && prompt.isShowing()) {
                prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                prompt.dismiss();
            }
            install = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("no install started", install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.elmelix.next.hmt.updateprovider", install.getData().getAuthority());
    }
}
