package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;
import com.elmelix.user.UserJobStart;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.common.LifecycleState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * JS loads on-device OCR through the text recognition service; with the OCR plug-in not installed
 * the load answers false and tells the user the plug-in is being set up, and a recognition reports failure.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionJobTest {

    @Test
    public void loadWithoutThePluginAnswersFalseAndTellsTheUser() throws Exception {
        List<Object> loaded = new ArrayList<>();
        CatalystInstanceImpl bridge = loadOcr(loaded);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, loaded.get(0));
        assertEquals(app.getString(R.string.th_plgn_s_ntlzng_pls_try), ShadowToast.getTextOfLatestToast());

        bridge.callNativeMethod("TextRecognitionModule", "recognize", "/sdcard/waybill.jpg", new PromiseImpl(null, null));
        UserJobStart.waitFor(() -> app.getString(R.string.ocr_plgn_download_failed)
                .equals(ShadowToast.getTextOfLatestToast()));
        bridge.callNativeMethod("TextRecognitionModule", "release");
    }

    @Test
    public void failedRecognitionAnswersEmptyText() throws Exception {
        CatalystInstanceImpl bridge = loadOcr(new ArrayList<>());
        List<Object> recognized = new ArrayList<>();
        bridge.callNativeMethod("TextRecognitionModule", "recognize", "/sdcard/waybill.jpg",
                new PromiseImpl(v -> recognized.add(v[0]), null));
        UserJobStart.waitFor(() -> !recognized.isEmpty());
        assertEquals("", recognized.get(0));
        bridge.callNativeMethod("TextRecognitionModule", "release");
    }

    /** Binds the service, starts RN with the "ocr" instance's packages and has JS load OCR; its answer goes to loaded. */
    private static CatalystInstanceImpl loadOcr(List<Object> loaded) throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, TextRecognitionService.class);
        IBinder service = Robolectric.buildService(TextRecognitionService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, TextRecognitionService.class), service);
        ReactInstanceManager rn = ReactInstanceManager.builder().setApplication(app)
                .setJSBundleFile("index.android.bundle").addPackages(new RNInstance("ocr").getPackages())
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        rn.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) rn.getCurrentReactContext().getCatalystInstance();

        Robolectric.buildActivity(Activity.class).setup();
        bridge.callNativeMethod("TextRecognitionModule", "load", new PromiseImpl(v -> loaded.add(v[0]), null));
        UserJobStart.waitFor(() -> !loaded.isEmpty());
        return bridge;
    }
}
