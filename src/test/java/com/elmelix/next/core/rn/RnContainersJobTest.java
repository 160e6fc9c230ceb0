package com.elmelix.next.core.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.unite.digitalplatform.base.MaskContext;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The program's React Native containers start their JS applications as the host gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RnContainersJobTest.RnApp.class)
public class RnContainersJobTest {

    /** An application with the program's host; its packages are left out here. */
    public static class RnApp extends Application implements ReactApplication {
        private final CustomReactNativeHost host = new CustomReactNativeHost(this) {
            @Override
            protected List<ReactPackage> getPackages() {
                return new ArrayList<>();
            }
        };

        @Override
        public ReactNativeHost getReactNativeHost() {
            return host;
        }
    }

    @Before
    public void setUp() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
    }

    @Test
    public void pickupContainerLoadsItsBundleAndShowsTheNetworkBanner() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class,
                new Intent().putExtra("waybillNo", "SF100")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl js = (CatalystInstanceImpl) ((ReactApplication) task.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
        String calls = js.getJSCalls().toString();
        assertTrue(calls, calls.contains("NextPickup") && calls.contains("SF100"));

        NetworkStatusEmitter.getInstance().postNetworkStatus(false, "网络连接不可用");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(task.findViewById(android.R.id.content), "网络连接不可用"));
    }

    @Test
    public void appContainerSendsASignedOutUserToTheLauncher() {
        RnActivity rn = Robolectric.buildActivity(RnActivity.class).setup().get();
        assertEquals("com.elmelix.next.core.LaunchActivity", shadowOf(rn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rn.isFinishing());
    }

    @Test
    public void debugContainerRunsTheAskedModule() {
        MPReactNativeInstanceManager.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("moduleName", "Demo").putExtra("modulePath", "demo/index")
                .putExtra("replace", true);
        RNDebugActivity debug = Robolectric.buildActivity(RNDebugActivity.class, intent).setup().get();
        ReactRootView root = (ReactRootView) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Demo", root.getJSModuleName());
        assertEquals("demo/index", root.getReactInstanceManager().getJSMainModulePath());
        assertTrue(debug.getApplicationContext() instanceof MaskContext);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
