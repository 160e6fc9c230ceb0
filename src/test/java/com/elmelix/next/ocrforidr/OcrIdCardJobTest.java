package com.elmelix.next.ocrforidr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.base.AppContext;
import com.elmelix.util.toast.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import exocr.idcard.IDCardManager;

/** JS starts the ID-card OCR; the scan overlay is handed to the engine, and a device without a camera ends in the fail event. */
@RunWith(RobolectricTestRunner.class)
public class OcrIdCardJobTest {

    @Test
    public void startOcrShowsOverlayAndReportsFailWithoutCamera() {
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        ToastUtil.init(RuntimeEnvironment.getApplication());
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(new ZhongTaiOcrForIDRManagerPackage()))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactContext context = manager.getCurrentReactContext();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) context.getCatalystInstance();

        List<Object> settled = new ArrayList<>();
        bridge.callNativeMethod("ZhongTaiOcrForIDRManager", "startOcr", true,
                new PromiseImpl(v -> settled.add(v[0]), e -> settled.add(e[0])));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        assertEquals("SUCCESS", ((ReadableMap) settled.get(0)).getString("STATUS"));
        assertTrue(IDCardManager.getInstance().getView().findViewById(R.id.btn_back_id) != null);
        boolean failed = false;
        for (CatalystInstanceImpl.JSCall call : bridge.getJSCalls()) {
            failed |= call.toString().contains(OcrForIDRStatus.IDR_FAIL);
        }
        assertTrue(bridge.getJSCalls().toString(), failed);
    }
}
