package com.elmelix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elmelix.user.UserJobStart;
import com.elmelix.user.utils.LoginConstant;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StoreHandlers;

/** The login checks for a newer app version; found, the login reports the update flag and the login screen reads the version back. */
@RunWith(RobolectricTestRunner.class)
public class LoginAppUpdateJobTest {

    @Test
    public void newerVersionIsFlaggedAtLogin() throws Exception {
        String url = UserJobStart.start();
        JsonObject version = new JsonObject();
        version.addProperty("appCode", "YOUR_SCOPE_APP_CODE");
        version.addProperty("androidVersionCode", 900);
        version.addProperty("versionCode", 900);
        version.addProperty("downloadUrl", url + "/store/files/next-900.apk");
        version.addProperty("applyType", 1);
        version.addProperty("appId", 0);   // as the updater SDK's check sees it
        version.addProperty("packageUrl", url + "/store/files/next-900.apk");
        version.addProperty("force", true);
        StoreHandlers.publish(StoreHandlers.APP_VERSIONS, version);

        assertEquals("success", UserJobStart.loginCourier());
        assertTrue((UserJobStart.loginFlags & LoginConstant.FLAG_LOGIN_S_APP_UPDATE) != 0);
        UploadSdkBean kept = com.elmelix.unite.updatemodule.app.AppPackageUpdater.getInstance().getAppUpdateInfo(); // BaseLoginFragment
        assertEquals(url + "/store/files/next-900.apk", kept.getDownloadUrl());
        assertTrue(kept.isForceUpdate());
    }
}
