package com.elmelix.next.nfcforidr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.util.toast.TopActivityStorage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** CORE-37: JS asks the NFC ID-card module for the reader's state; on a device without NFC the reader is not registered. */
@RunWith(RobolectricTestRunner.class)
public class NfcIdCardJobTest {

    @Test
    public void stateAndRegistrationFollowTheDevicesNfc() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        TopActivityStorage.getInstance().init(RuntimeEnvironment.getApplication());
        ReactInstanceManager manager = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(new ZhongTaiNfcForIDRManagerPackage()))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactContext context = manager.getCurrentReactContext();
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) context.getCatalystInstance();

        List<Object> answers = new ArrayList<>();
        bridge.callNativeMethod("ZhongTaiNfcForIDRManager", "isEnabled", (Callback) args -> answers.add(args[0]));
        bridge.callNativeMethod("ZhongTaiNfcForIDRManager", "registerNfcForIDR", "127.0.0.1", 45347,
                new PromiseImpl(v -> answers.add(v[0]), e -> answers.add(((ReadableMap) e[0]).getString("code") + ":" + ((ReadableMap) e[0]).getString("message"))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("NON_NFC", "STATUS:NON_NFC"), answers);
    }
}
