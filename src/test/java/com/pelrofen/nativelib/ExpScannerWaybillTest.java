package com.pelrofen.nativelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.brivavio.ddscanner.ScanTestSupport;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.elmelix.unite.digitalplatform.rim.view.ocr.OCRComponentManager;
import com.elmelix.user.UserJobStart;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.zxing.BarcodeFormat;
import com.sf.ocr.OcrView;
import com.sf.ocr.expscan.WorkThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExpScannerWaybillTest {

    @Before
    public void setUp() throws Exception {
        ScanTestSupport.setUp();
    }

    /** A preview frame with a waybill barcode yields its number, border and confidence. */
    @Test
    public void findsWaybillBarcodeInPreviewFrame() throws Exception {
        byte[] frame = ScanTestSupport.frame("SF1122334455", BarcodeFormat.CODE_128, 640, 480);
        int[] border = new int[40];
        assertTrue(ExpScanner.FindExpressBill(frame, 640, 480, true, border, false, true));
        assertEquals("SF1122334455", ExpScanner.getBarCode());
        assertNull("the code is handed out once", ExpScanner.getBarCode());
        assertTrue(border[2] > border[0] && border[5] > border[1]);

        assertFalse(ExpScanner.FindExpressBill(new byte[640 * 480 * 3 / 2], 640, 480, true, new int[40], false, true));
        assertNull(ExpScanner.getBarCode());
    }

    /** A waybill the RN OCR view sees reaches JS as its number and job id; the job's OCR recognises nothing. */
    @Test
    public void ocrViewSendsWaybillAndJobToJs() throws Exception {
        List<ReadableMap> events = new CopyOnWriteArrayList<>();
        List<Integer> steps = waybillJob(ocrViewOnScreen(events), events);
        assertEquals(-1, (int) steps.get(0));
    }

    /** The RN OCR view moved out of its layout and back still sends the waybill and runs its job. */
    @Test
    public void ocrViewWorksAgainAfterReattach() throws Exception {
        List<ReadableMap> events = new CopyOnWriteArrayList<>();
        OcrView view = ocrViewOnScreen(events);
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        waybillJob(view, events);
    }

    /** The engine's licence stays in force: the placeholder app key is refused. */
    @Test
    public void engineRefusesUnverifiedAppKey() {
        assertTrue(ExpScanner.InitEngine(RuntimeEnvironment.getApplication(), "sf", new String[0],
                "YOUR_APP_KEY", new byte[16]) < 0);
    }

    /** The bar box set for a preview size is read back; the photo is written as a JPEG file. */
    @Test
    public void keepsBarBoxAndWritesJpeg() throws Exception {
        ExpScanner.SetBarPos(1280, 720, 440, 60, 400, 180);
        int[] pos = new int[4];
        assertEquals(0, ExpScanner.GetBarPos(1280, 720, pos));
        assertArrayEquals(new int[]{440, 60, 400, 180}, pos);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "waybill.jpg");
        byte[] frame = ScanTestSupport.frame("SF1", BarcodeFormat.CODE_128, 320, 240);
        assertTrue(ExpScanner.EncodeToJpeg(frame, 320, 240, photo.getAbsolutePath(), 90) >= 0);
        assertTrue(photo.length() > 0);
    }

    /** Shows the view a waybill until it reports one to JS, with its number; the steps of that job's OCR, once there are any. */
    private static List<Integer> waybillJob(OcrView view, List<ReadableMap> events) throws Exception {
        byte[] frame = ScanTestSupport.frame("SF1122334455", BarcodeFormat.CODE_128, 720, 480);
        UserJobStart.waitFor(() -> {
            view.getOcrManager().handlePreviewFrameData(frame, 720, 480); // as the camera's preview callback does
            return !events.isEmpty();
        });
        assertEquals("SF1122334455", events.get(0).getString("barCode"));
        List<Integer> steps = new CopyOnWriteArrayList<>();
        WorkThread.getInstance().readResult((long) events.get(0).getDouble("jobId"), (step, msg, img) -> steps.add(step));
        UserJobStart.waitFor(() -> !steps.isEmpty());
        return steps;
    }

    /** Starts RN with SGSAIXGPackage and shows its OCR view on a screen; the results it sends JS go to events. */
    private static OcrView ocrViewOnScreen(List<ReadableMap> events) throws Exception {
        UserJobStart.start();
        ReactInstanceManager rn = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle").addPackages(Collections.singletonList(new SGSAIXGPackage()))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        rn.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactApplicationContext context = (ReactApplicationContext) rn.getCurrentReactContext();
        ((CatalystInstanceImpl) context.getCatalystInstance()).addJSCallListener(call -> {
            if ("receiveEvent".equals(call.method) && OCRComponentManager.EVENT_RESULT.equals(call.args[1])) {
                events.add((ReadableMap) call.args[2]);
            }
        });
        OcrView view = (OcrView) context.getNativeModule(UIManagerModule.class)
                .createView(5, OCRComponentManager.REACT_CLASS, new ThemedReactContext(context, context), null);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        return view;
    }
}
