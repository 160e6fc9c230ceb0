package com.elmelix.unite.artemis.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elmelix.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.util.List;

/** An APK opens in the installer through the app's file provider; on HHT7A the app store installs it. */
@RunWith(RobolectricTestRunner.class)
public class InstallApkJobTest {

    @Test
    public void installerOrAppStoreProxy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(app.getFilesDir(), "next.apk");
        apk.createNewFile();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        new InstallUtil(activity, apk.getAbsolutePath()).install(true, true);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.elmelix.next.hmt.apkprovider", view.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", view.getType());

        ShadowBuild.setModel("HHT7A");
        new InstallUtil(activity, apk.getAbsolutePath()).install(true, true);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent proxy = sent.get(sent.size() - 1);
        assertEquals("com.sf.appstore.INSTALL_PROXY", proxy.getAction());
        assertEquals(apk.getAbsolutePath(), proxy.getStringExtra("filePath"));
    }
}
