package com.elmelix.next.nfcforidr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.util.toast.TopActivityStorage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * JS asks the NFC ID-card module for the reader's state and registers the reader with its decoding
 * server; on a device without NFC the reader is not registered, with NFC on a tapped card is reported and
 * handed to the reader, which finds no decoding server at the address given (this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class NfcIdCardJobTest {
    private ReactInstanceManager manager;
    private CatalystInstanceImpl bridge;
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void stateAndRegistrationFollowTheDevicesNfc() {
        askStateAndRegister();

        assertEquals(List.of("NON_NFC", "STATUS:NON_NFC"), answers);
    }

    @Test
    public void withNfcOnACardTapReachesTheReader() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        askStateAndRegister();
        assertEquals("NFC_ENABLE", answers.get(0));
        assertEquals("SUCCESS", ((ReadableMap) answers.get(1)).getString("STATUS"));

        int before = bridge.getJSCalls().size();
        manager.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> events = bridge.getJSCalls().subList(before, bridge.getJSCalls().size()).stream()
                .map(call -> call.args[0]).collect(Collectors.toList());
        assertEquals(List.of("IDR_ICCARD_SUCCESS", "IDR_SERVER_ERROR"), events);
    }

    private void askStateAndRegister() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        TopActivityStorage.getInstance().init(RuntimeEnvironment.getApplication());
        manager = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(new ZhongTaiNfcForIDRManagerPackage()))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        manager.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();

        bridge.callNativeMethod("ZhongTaiNfcForIDRManager", "isEnabled", (Callback) args -> answers.add(args[0]));
        bridge.callNativeMethod("ZhongTaiNfcForIDRManager", "registerNfcForIDR", "127.0.0.1", 45347,
                new PromiseImpl(v -> answers.add(v[0]), e -> answers.add(((ReadableMap) e[0]).getString("code") + ":" + ((ReadableMap) e[0]).getString("message"))));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
