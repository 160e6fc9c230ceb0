package com.elmelix.next.core.rn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.next.R;
import com.elmelix.unite.digitalplatform.starter.model.PDAppStarter;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.RnConstant;
import com.elmelix.utils.AppInfoUtil;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The pickup page is started by its action; with the resident "pd" bundle installed on disk
 * the container loads the pickup bundle from that folder (FILE), and a forced update of it offered by
 * the catalogue brings up the forced update prompt over the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RnContainersJobTest.RnApp.class)
public class PickupContainerStartJobTest {

    @Test
    public void pickupActionOpensInstalledBundleAndForcedUpdatePrompts() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        SfAppTraceSDK.init(RuntimeEnvironment.getApplication());
        String version = AppInfoUtil.getVersionName() + ".1";
        File pd = new File(RnConstant.bundleInstallPath, "pd");
        pd.mkdirs();
        Files.writeString(new File(pd, "bundle.config.json").toPath(), "{\"name\":\"pd\",\"version\":\"" + version + "\"}");
        Files.writeString(new File(pd, "index.android.bundle").toPath(), "");
        Files.writeString(new File(pd, "nextpickup.android.bundle").toPath(), "");
        ReactNativeManager.getInstance().checkAndInstallInnerPackage();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle route = new Bundle();
        route.putString(PDAppStarter.ROUTE_NAME, PDAppStarter.PDRouteNameConfig.taskList);
        new PDAppStarter(home).setAppStartPage("com.elmelix.rnActivity.ACTION_START").setBundle(route).startApp();
        Intent started = shadowOf(home).getNextStartedActivity();
        String screen = home.getPackageManager().resolveActivity(started, 0).activityInfo.name;
        assertEquals(TaskActivity.class.getName(), screen);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl js = (CatalystInstanceImpl) ((ReactApplication) task.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
        assertEquals(List.of(new File(pd, "nextpickup.android.bundle").getAbsolutePath()), js.getLoadedScripts());

        RNDBInfoBean offered = new RNDBInfoBean();
        offered.rnName = "pd";
        offered.rnVersion = AppInfoUtil.getVersionName() + ".2";
        offered.forceUpgrade = 1;
        ReactNativeManager.getInstance().mergeRnZipInfo(Collections.singletonList(offered), false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tips_message);
        assertEquals(task.getString(R.string.force_update_tips), message.getText().toString());
    }
}
