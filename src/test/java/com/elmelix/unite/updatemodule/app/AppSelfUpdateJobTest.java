package com.elmelix.unite.updatemodule.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.unite.comui.utils.sfpay.MD5Util;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AboutSfViewModel;
import com.elmelix.unite.generaldir.GeneralDirManager;
import com.elmelix.update.UploadSdkBean;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StoreHandlers;

/** "About" finds the newer published version, the login screen reads it back, and its APK downloads and passes the MD5 check. */
@RunWith(RobolectricTestRunner.class)
public class AppSelfUpdateJobTest {

    @Test
    public void newerVersionIsFoundKeptAndDownloaded() throws Exception {
        String url = UserJobStart.start();
        byte[] apk = "apk of version 900".getBytes(StandardCharsets.UTF_8);
        File digest = File.createTempFile("apk", ".bin");
        Files.write(digest.toPath(), apk);
        StoreHandlers.publishFile("next-900.apk", apk);
        JsonObject version = new JsonObject();
        version.addProperty("packageName", RuntimeEnvironment.getApplication().getPackageName());
        version.addProperty("androidVersionCode", 900);
        version.addProperty("downloadUrl", url + "/store/files/next-900.apk");
        version.addProperty("apkSaveName", "nextApp_900.apk");
        version.addProperty("md5", MD5Util.digest(digest));
        version.addProperty("forceUpdate", true);
        StoreHandlers.publish(StoreHandlers.APP_VERSIONS, version);

        AboutSfViewModel about = new AboutSfViewModel();
        about.checkNewVersion();
        UserJobStart.waitFor(() -> about.appInfo.getValue() != null);
        UploadSdkBean found = AppPackageUpdater.getInstance().getAppUpdateInfo(); // as BaseLoginFragment reads it
        assertTrue(found.isForceUpdate());
        assertEquals(about.appInfo.getValue().getDownloadUrl(), found.getDownloadUrl());

        Object end = UserJobStart.await(found.downloadNewApk(GeneralDirManager.DOWNLOAD_FILE_PATH).lastElement().toObservable());
        assertEquals(100, end);
        File saved = new File(GeneralDirManager.DOWNLOAD_FILE_PATH, "nextApp_900.apk");
        assertEquals(new String(apk, StandardCharsets.UTF_8), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
