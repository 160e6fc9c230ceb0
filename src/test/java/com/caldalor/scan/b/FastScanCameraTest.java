package com.caldalor.scan.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivavio.ddscanner.ScanTestSupport;
import com.caldalor.scan.b.camera.CameraManager;
import com.caldalor.scan.b.inter.IScanResult;
import com.google.zxing.BarcodeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastScanCameraTest {
    private final List<String> mResults = new ArrayList<>();
    private final IScanResult mCallback = new IScanResult() {
        @Override
        public void surfaceCreated() {
        }

        @Override
        public void onSuccess(String result) {
            mResults.add(result);
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void cameraFailed(Throwable throwable) {
        }
    };

    @Before
    public void setUp() throws Exception {
        ScanTestSupport.setUp();
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    static Camera cameraOf(Object owner) throws Exception {
        Field field = owner.getClass().getDeclaredField("mCameraManager");
        field.setAccessible(true);
        return ((CameraManager) field.get(owner)).getmCamera();
    }

    /** A screen's camera frames are decoded and each barcode is reported. */
    @Test
    public void cameraFrameWithBarcodeIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceView surface = new SurfaceView(activity);
        FastScan scan = new FastScan(activity, mCallback);
        scan.onCreate();
        scan.onResume(surface);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = cameraOf(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertTrue(shadowOf(camera).isPreviewing());

        shadowOf(camera).invokePreviewCallback(
                ScanTestSupport.frame("SF7788990011", BarcodeFormat.CODE_128, size.width, size.height));
        assertEquals(1, mResults.size());
        assertEquals("SF7788990011", mResults.get(0));

        // the scan key takes over from the camera
        scan.openRedScan();
        assertTrue(shadowOf(camera).isReleased());
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "SF55"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("SF55", mResults.get(1));
    }

    /** On an HHT PDA the zoom decoder reads a code in its fixed region at the left of the frame. */
    @Test
    public void zoomDecoderReadsTheRegionOfAnHhtFrame() throws Exception {
        org.robolectric.shadows.ShadowBuild.setModel("HHT7A");
        Camera device = Camera.open(); // the PDA's camera zooms
        Camera.Parameters zoom = device.getParameters();
        zoom.set("zoom-supported", "true");
        zoom.set("max-zoom", "2");
        zoom.set("zoom-ratios", "100,150,200");
        device.setParameters(zoom);
        device.release();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceView surface = new SurfaceView(activity);
        QuickScanZoomDecoder scan = new QuickScanZoomDecoder(activity, mCallback);
        scan.startScan(surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Field field = QuickScanZoomDecoder.class.getDeclaredField("mCameraManager");
        field.setAccessible(true);
        Camera camera = ((com.caldalor.scan.b.camera.CameraZoomManager) field.get(scan)).getmCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] code = ScanTestSupport.frame("SF4455667788", BarcodeFormat.CODE_128, 400, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < size.height; y++) {
            System.arraycopy(code, y * 400, frame, y * size.width, 400);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(java.util.Collections.singletonList("SF4455667788"), mResults);
    }

    /** The hardware scan key's broadcasts reach the callback while registered, and the engine opens. */
    @Test
    public void scanKeyBroadcastReachesCallback() {
        QuickScanRegister register = QuickScanRegister.getInstance(RuntimeEnvironment.getApplication());
        register.setResultCallback(mCallback);
        register.register();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "SF66"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList("SF66"), mResults);
        assertTrue(com.brivavio.ddscanner.SDScanner.getInstance(RuntimeEnvironment.getApplication()).startScan());

        register.unRegister();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", "SF67"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, mResults.size());
    }
}
