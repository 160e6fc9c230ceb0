/*
 * Runs face detection through FaceBaseFragment with a circular detector, comparing against the
 * locally stored face feature. Each detection result, and an SDK initialisation failure, ends in
 * showLoginFragment. That method records the outcome and reports a pass or fail to the listener
 * the host fragment set. The hidden state is kept here so the base class can ask whether the
 * screen is visible.
 */
package com.elmelix.unite.digitalplatform.module.login.face;

import com.elmelix.identification.ui.CircleFaceDetectorDelegate;
import com.elmelix.identification.ui.FaceDetectorDelegate;
import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.condition.VerifyConfig;
import com.elmelix.next.verify.face.fragment.FaceBaseFragment;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

/**
 * Description: 人脸校验
 */
public class FaceLoginVerifyFragment extends FaceBaseFragment {

    private boolean mHiddenState;
    VerifyResultListener mVerifyListener;

    @Override
    public FaceDetectorDelegate createFaceDetectorDelegate() {
        return new CircleFaceDetectorDelegate();
    }

    @Override
    protected String getGatherFeature() {
        return FaceSyncManager.getFaceValue();
    }

    @Override
    public boolean isCurrentFragmentVisible() {
        return !mHiddenState;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored before calling super so any visibility check made inside super already sees the
        // new state.
        mHiddenState = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void handle(FaceDetectorResult result) {
        FaceLogger.d("人脸比对特征值：" + result.featureScore);
        // A match needs a score strictly above VerifyConfig.FEATURE_SCORE; a score equal to the
        // threshold fails.
        showLoginFragment(result.featureScore > VerifyConfig.FEATURE_SCORE);
    }

    @Override
    protected void onInitFail() {
        // 人脸检测SDK初始化失败
        showLoginFragment(false);
    }

    private void showLoginFragment(boolean success) {
        FaceLogger.d("人脸登陆比对结果：" + success);
        // Records the result along with whether the front camera was in use.
        SfGatherBiz.FaceLoginTrack.traceFaceLoginResult(success, mFaceDetectorDelegate.isFrontFacing());
        // Without a listener the result is only logged and recorded.
        if (mVerifyListener != null) {
            mVerifyListener.onFinish(success);
        }
    }

    @Override
    protected void onCameraException() {
        FaceLogger.e("系统相机被回收了.");
    }

    public void setVerifyListener(VerifyResultListener verifyListener) {
        mVerifyListener = verifyListener;
    }

    public interface VerifyResultListener {
        void onFinish(boolean success);
    }
}
