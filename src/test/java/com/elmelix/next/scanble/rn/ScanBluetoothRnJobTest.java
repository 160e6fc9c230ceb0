package com.elmelix.next.scanble.rn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.activity.ScanBluetoothActivity;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Through the platform's React package, the badge scanner's view hands scans to JS (a waybill QR
 * as its number), and the "ScanBluetoothManager" module opens the scanner settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanBluetoothRnJobTest {

    @Test
    public void viewEmitsScansAndModuleOpensSettings() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(new SGSAIXGPackage()))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactApplicationContext context = (ReactApplicationContext) manager.getCurrentReactContext();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) context.getCatalystInstance();
        List<String> read = new ArrayList<>();
        bridge.addJSCallListener(call -> {
            if ("receiveEvent".equals(call.method) && "ScanBluetoothBarCodeRead".equals(call.args[1])) {
                read.add(((ReadableMap) call.args[2]).getString("data"));
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        View view = context.getNativeModule(UIManagerModule.class)
                .createView(7, BluetoothScanManager.REACT_CLASS, new ThemedReactContext(context, context), null);
        FrameLayout screen = new FrameLayout(context);
        activity.setContentView(screen);
        screen.addView(view);

        scan(context, " SF 1234567890 ");
        scan(context, "M={\"k1\":\"755\",\"k5\":\"SF9876543210\"}");
        assertEquals(List.of("SF1234567890", "SF9876543210"), read);

        bridge.callNativeMethod("ScanBluetoothManager", "startScanSetting", new PromiseImpl(v -> { }, e -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanBluetoothActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void scan(ReactApplicationContext context, String code) {
        context.sendBroadcast(new Intent("sf.action.SCAN_CODE_RESULT").putExtra("EXTRA_CODE_RESULT", code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
