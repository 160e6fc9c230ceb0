package com.elmelix.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;

import com.elmelix.base.AppContext;
import com.elmelix.matisse.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityCaptureTest {

    /** A photo taken and confirmed comes back as a JSON array holding its saved file. */
    @Test
    public void confirmedPhotoIsSavedAndReturned() throws Exception {
        CameraActivity activity = open(1);
        shoot(activity);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONArray paths = new JSONArray(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(1, paths.length());
        assertTrue(new File(paths.getString(0)).length() > 0);
    }

    /** A session of two photos ends with the second one, and both saved files come back. */
    @Test
    public void multiShotSessionFinishesAtTheRequestedCount() throws Exception {
        CameraActivity activity = open(2);
        shoot(activity);
        assertFalse(activity.isFinishing());
        shoot(activity);

        assertTrue(activity.isFinishing());
        assertEquals(2, new JSONArray(shadowOf(activity).getResultIntent().getStringExtra("path")).length());
    }

    /** A recording released at once has no data, so its recorder fails to stop: no video comes back. */
    @Test
    @Config(shadows = EmptyRecorder.class)
    public void tooShortRecordingReturnsNoVideo() throws Exception {
        CameraActivity activity = open(1);
        JCameraView view = activity.findViewById(R.id.jcameraview);
        view.setFeatures(JCameraView.BUTTON_STATE_BOTH);
        Button shutter = (Button) ((ViewGroup) view.getChildAt(view.getChildCount() - 1)).getChildAt(1);
        shutter.performLongClick();
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        assertFalse(activity.isFinishing());
    }

    /** A second tap on the shutter while the first photo is being taken asks for no second one. */
    @Test
    @Config(shadows = SlowCamera.class)
    public void secondTapDuringACaptureTakesNoSecondPicture() throws Exception {
        CameraActivity activity = open(1);
        JCameraView view = activity.findViewById(R.id.jcameraview);
        Button shutter = (Button) ((ViewGroup) view.getChildAt(view.getChildCount() - 1)).getChildAt(1);
        shutter.performClick();
        shutter.performClick();

        assertEquals(1, SlowCamera.pictures);
    }

    /** A recorder that, as a device's, fails to stop when it has written no data. */
    @Implements(MediaRecorder.class)
    public static class EmptyRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed.");
        }
    }

    /** A camera whose photo, as a device's, comes back later; it counts the photos asked for. */
    @Implements(Camera.class)
    public static class SlowCamera extends ShadowCamera {
        static int pictures;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            pictures++;
        }
    }

    /** The camera screen for a session of photoNum photos, its preview showing a grey frame. */
    private static CameraActivity open(int photoNum) throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        com.sf.andlib.log.FileLogFactory.initLogFactory(false, RuntimeEnvironment.getApplication());
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra(CameraContants.CAMERATYPE, 0).putExtra(CameraContants.SAVEDIR, "CameraTest")
                .putExtra(CameraContants.TAKEPHOTONUM, photoNum);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        JCameraView view = activity.findViewById(R.id.jcameraview);
        SurfaceView surface = (SurfaceView) view.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Field cameraField = JCameraView.class.getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(view);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(64, 48);
        camera.setParameters(parameters);
        byte[] frame = new byte[64 * 48 * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        shadowOf(camera).invokePreviewCallback(frame);
        return activity;
    }

    /** Taps the shutter, then confirms the photo. */
    private static void shoot(CameraActivity activity) {
        JCameraView view = activity.findViewById(R.id.jcameraview);
        ViewGroup bar = (ViewGroup) view.getChildAt(view.getChildCount() - 1);
        ((Button) bar.getChildAt(1)).performClick(); // shutter
        ((Button) bar.getChildAt(4)).performClick(); // confirm
    }

    @org.junit.After
    public void tearDown() throws Exception {
        // the log factory is process-wide: leave it uninitialised, as the test found it
        Field instance = com.sf.andlib.log.FileLogFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
