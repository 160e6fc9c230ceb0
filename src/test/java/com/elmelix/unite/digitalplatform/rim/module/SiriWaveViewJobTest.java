package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.elmelix.unite.digitalplatform.rim.view.siri.SiriWaveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The voice wave JS shows: its volume follows the prop (never below silence), isActive runs the wave. */
@RunWith(RobolectricTestRunner.class)
public class SiriWaveViewJobTest {

    private static ReadableMap props(double volume, boolean active) {
        WritableMap props = Arguments.createMap();
        props.putDouble("volume", volume);
        props.putBoolean("isActive", active);
        return props;
    }

    @Test
    public void propsDriveTheWave() {
        ReactPackage views = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Collections.emptyList();
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.<ViewManager>singletonList(new SFSiriManager());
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
        UIManagerModule ui = context.getNativeModule(UIManagerModule.class);

        SiriWaveView wave = (SiriWaveView) ui.createView(3, SFSiriManager.REACT_CLASS,
                new ThemedReactContext(context, context), props(-0.5, true));
        assertEquals(0f, wave.getVolume(), 0f);
        assertTrue(wave.isActive());

        ui.updateView(3, props(0.7, false));
        assertEquals(0.7f, wave.getVolume(), 1e-6f);
        assertFalse(wave.isActive());
    }
}
