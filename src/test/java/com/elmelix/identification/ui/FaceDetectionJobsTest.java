package com.elmelix.identification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.elmelix.base.AppContext;
import com.elmelix.identification.camera.SenseCamera;
import com.elmelix.identification.sensetime.AntiSpoofingAndSearch;
import com.elmelix.identification.sensetime.DetectorHolder;
import com.elmelix.identification.sensetime.ModelFileLoader;
import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.ui.model.FaceFeatureResult;
import com.sensetime.senseid.sdk.face.ApiResult;
import com.sensetime.senseid.sdk.face.FeatureExtractor;
import com.sensetime.senseid.sdk.face.Target;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import nativestub.NativeStubs;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionJobsTest {

    @Before
    public void setUp() {
        NativeStubs.load();
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        // the face work runs in order on the test's thread
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** An NV21 frame with a checked pattern (a face for the tracker) of the given square size. */
    static byte[] faceFrame(int width, int height, int square) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (((x / square + y / square) % 2 == 0) ? 40 : 220);
            }
        }
        return frame;
    }

    static DetectorHolder loadDetectors() {
        DetectorHolder holder = new DetectorHolder();
        for (ApiResult r : ModelFileLoader.loadDetector().toList().blockingGet()) {
            holder.accept(r);
        }
        return holder;
    }

    static String featureOf(byte[] frame, DetectorHolder holder) {
        FeatureExtractor extractor = null;
        for (ApiResult r : ModelFileLoader.loadExtractor().toList().blockingGet()) {
            if (r.getResult() instanceof FeatureExtractor) {
                extractor = (FeatureExtractor) r.getResult();
            }
        }
        Target target = holder.mFaceTracker.track(frame, 3, 640, 480, 640, 0).getResult();
        return extractor.extract(target, 0).getResult();
    }

    /** Liveness, feature and search against the base feature of the same face. */
    @Test
    public void livenessAndSearchScoreTheFaceAgainstBase() {
        DetectorHolder holder = loadDetectors();
        byte[] frame = faceFrame(640, 480, 16);
        String base = featureOf(frame, holder);
        List<FaceFeatureResult> results = new ArrayList<>();
        AntiSpoofingAndSearch search = new AntiSpoofingAndSearch(new AntiSpoofingAndSearch.Callback() {
            @Override
            public void onSuccess(Target target, FaceFeatureResult result) {
                results.add(result);
            }

            @Override
            public void onFailure(Target target, Throwable e) {
                throw new AssertionError(e);
            }
        }, base);
        Target same = holder.mFaceTracker.track(frame, 3, 640, 480, 640, 0).getResult();
        search.detect(frame, 640, 480, 0, null, null, 1f, same, 0);
        byte[] other = faceFrame(640, 480, 40);
        Target different = holder.mFaceTracker.track(other, 3, 640, 480, 640, 0).getResult();
        search.detect(other, 640, 480, 0, null, null, 1f, different, 0);

        assertEquals(2, results.size());
        assertTrue(results.get(0).antiScore < 0.95f);
        assertEquals(base, results.get(0).featureValue);
        assertTrue(results.get(0).featureScore > 0.75f);
        assertTrue(results.get(1).featureScore < 0.75f);
        assertEquals(640, results.get(0).bitmap.getWidth());
    }

    /**
     * The delegate's start is refused at the licence; past it, a camera frame with an
     * upright, sharp face is checked and handed on with its feature and score.
     */
    @Test
    public void delegateRefusedAtLicenceThenDetectsFaceFromCameraFrame() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaceDetectorDelegate delegate = new FaceDetectorDelegate();
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(delegate.getLayoutId(), null);
        activity.setContentView(root);
        delegate.initView(activity, root);
        List<Boolean> started = new ArrayList<>();
        delegate.initData(started::add, "");
        assertEquals("the face SDK licence is refused", Arrays.asList(false), started);

        // behind the licence check: the detectors as initData would have loaded them
        DetectorHolder holder = loadDetectors();
        byte[] frame = faceFrame(640, 480, 16);
        delegate.mDetectorHolder = holder;
        delegate.mAntiSpoofingAndSearch = new AntiSpoofingAndSearch(delegate, featureOf(frame, holder));
        List<FaceDetectorResult> passed = new ArrayList<>();
        delegate.addCallback(new FaceDetectorDelegate.FaceDetectorCallback() {
            @Override
            public void onFail() {
                throw new AssertionError("face check failed");
            }

            @Override
            public void onSuccess(FaceDetectorResult result) {
                passed.add(result);
            }
        });
        delegate.onResume();
        SurfaceView surface = (SurfaceView) ((ViewGroup) root.findViewById(com.elmelix.identification.R.id.camera_preview)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Field cameraField = SenseCamera.class.getDeclaredField("mCamera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(delegate.mSenseCamera);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);

        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper.idleMainLooper();
        assertEquals(1, passed.size());
        assertNotNull(passed.get(0).feature);
        assertTrue(passed.get(0).featureScore > 0.75f);

        // the same face is not handed on again within two seconds
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(1, passed.size());
        delegate.onPause();
        assertFalse(shadowOf(camera).isPreviewing());
    }
}
