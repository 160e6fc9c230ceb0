package com.elmelix.identification.sensetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elmelix.base.AppContext;
import com.elmelix.identification.util.ApiException;
import com.sensetime.senseid.sdk.face.ApiResult;
import com.sensetime.senseid.sdk.face.Face;
import com.sensetime.senseid.sdk.face.Target;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import nativestub.NativeStubs;

@RunWith(RobolectricTestRunner.class)
public class FaceSdkJobsTest {

    @Before
    public void setUp() {
        NativeStubs.load();
        AppContext.injectContext(RuntimeEnvironment.getApplication());
    }

    /** An NV21 frame with a checked pattern of the given square size (a face for the tracker). */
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

    /** The licence asset is loaded and refused, so face detection does not start. */
    @Test
    public void licenceIsRefused() {
        TestObserver<Boolean> auth = AuthManager.getInstance().doAuth().test();
        auth.assertError(e -> e instanceof ApiException && ((ApiException) e).getStatus().getCode() == -13);
    }

    /** The detectors load from the model assets; a frame's face keeps its id until reset. */
    @Test
    public void detectorsLoadAndTrackFaceAcrossFrames() {
        TestObserver<ApiResult> loaded = ModelFileLoader.loadDetector().test();
        loaded.assertComplete();
        DetectorHolder holder = new DetectorHolder();
        List<ApiResult> results = loaded.values();
        for (ApiResult r : results) {
            holder.accept(r);
        }
        assertEquals(4, results.size());
        assertNotNull(holder.mFaceTracker);
        assertNotNull(holder.mHeadPoseDetector);
        assertNotNull(holder.mQualityDetector);
        assertNotNull(holder.mMotionSharpnessDetector);

        byte[] frame = faceFrame(640, 480, 16);
        Target first = holder.mFaceTracker.track(frame, 3, 640, 480, 640, 0).getResult();
        Target second = holder.mFaceTracker.track(frame, 3, 640, 480, 640, 0).getResult();
        Face face = first.getFaceArray()[0];
        assertEquals(face.getId(), second.getFaceArray()[0].getId());
        assertTrue(holder.mHeadPoseDetector.detect(first, 0).getStatus().isSuccess());
        assertTrue(holder.mQualityDetector.detect(first, 0, -1).getResult().getSharpness() >= 0.3f);
        assertTrue(holder.mMotionSharpnessDetector.detect(first, 0).getResult() > 0.9f);
        first.recycle();
        second.recycle();

        holder.mFaceTracker.reset();
        Target third = holder.mFaceTracker.track(frame, 3, 640, 480, 640, 0).getResult();
        assertNotEquals(face.getId(), third.getFaceArray()[0].getId());
        third.recycle();
        Target blank = holder.mFaceTracker.track(new byte[640 * 480 * 3 / 2], 3, 640, 480, 640, 0).getResult();
        assertEquals(0, blank.getFaceArray().length);
        blank.recycle();
        holder.release();
    }
}
