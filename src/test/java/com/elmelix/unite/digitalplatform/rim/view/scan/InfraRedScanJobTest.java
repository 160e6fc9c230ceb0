package com.elmelix.unite.digitalplatform.rim.view.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.rim.module.InfraRedScanManager;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The infrared scan head's broadcasts reach JS as InfraRedScanBarCodeRead, a waybill QR as its number. */
@RunWith(RobolectricTestRunner.class)
public class InfraRedScanJobTest {

    @Test
    public void scannerBroadcastReachesJsWhileTheViewIsShown() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ReactPackage views = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Collections.emptyList();
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.<ViewManager>singletonList(new InfraRedScanManager());
            }
        };
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(views))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactApplicationContext context = (ReactApplicationContext) manager.getCurrentReactContext();
        List<String> read = new ArrayList<>();
        ((CatalystInstanceImpl) context.getCatalystInstance()).addJSCallListener(call -> {
            if ("receiveEvent".equals(call.method) && "InfraRedScanBarCodeRead".equals(call.args[1])) {
                read.add(call.args[0] + ":" + ((ReadableMap) call.args[2]).getString("data"));
            }
        });
        View scan = context.getNativeModule(UIManagerModule.class)
                .createView(12, InfraRedScanManager.REACT_CLASS, new ThemedReactContext(context, context), null);
        FrameLayout screen = new FrameLayout(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(screen);
        screen.addView(scan);

        scan(context, " SF 1234567890 ");
        scan(context, "https://ucmp.example/?p1=%7B%22k1%22%3A%22755%22%2C%22k5%22%3A%22SF9876543210%22%7D");
        screen.removeView(scan);
        scan(context, "SF1111111111");

        assertEquals(List.of("12:SF1234567890", "12:SF9876543210"), read);
    }

    private static void scan(ReactApplicationContext context, String data) {
        context.sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", data));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
