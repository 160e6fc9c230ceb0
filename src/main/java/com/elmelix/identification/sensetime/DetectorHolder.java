/*
 * Collects the four tracking-stage SDK objects produced by ModelFileLoader.loadDetector. accept
 * fills them one result at a time, and release frees them together.
 */
package com.elmelix.identification.sensetime;

import com.sensetime.senseid.sdk.face.ApiResult;
import com.sensetime.senseid.sdk.face.FaceTracker;
import com.sensetime.senseid.sdk.face.HeadPoseDetector;
import com.sensetime.senseid.sdk.face.MotionSharpnessDetector;
import com.sensetime.senseid.sdk.face.QualityDetector;

public class DetectorHolder {
    public FaceTracker mFaceTracker;
    public HeadPoseDetector mHeadPoseDetector;
    public QualityDetector mQualityDetector;
    public MotionSharpnessDetector mMotionSharpnessDetector;

    /**
     * Expects all four fields to be set, so call it only after every detector has been accepted.
     */
    public void release() {
        mFaceTracker.release();
        mMotionSharpnessDetector.release();
        mQualityDetector.release();
        mHeadPoseDetector.release();
    }

    /**
     * Picks the field by the result's runtime type; a second result of the same type replaces the
     * first, and other types are ignored.
     */
    public void accept(ApiResult apiResult) {
        if (apiResult.getResult() instanceof FaceTracker) {
            mFaceTracker = (FaceTracker) apiResult.getResult();
        } else if (apiResult.getResult() instanceof HeadPoseDetector) {
            mHeadPoseDetector = (HeadPoseDetector) apiResult.getResult();
        } else if (apiResult.getResult() instanceof QualityDetector) {
            mQualityDetector = (QualityDetector) apiResult.getResult();
        } else if (apiResult.getResult() instanceof MotionSharpnessDetector) {
            mMotionSharpnessDetector = (MotionSharpnessDetector) apiResult.getResult();
        }
    }
}
