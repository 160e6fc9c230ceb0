/*
 * Base fragment that hosts a FaceDetectorDelegate, forwards the fragment lifecycle to it, and
 * leaves subclasses to act on detected faces through handle(). The delegate is created in onCreate
 * and supplies the layout. In initParam it gets this fragment as its detection callback and
 * work-state listener, in initView it attaches its views, and in initData it is started with the
 * feature from getGatherFeature. Camera-released errors from the delegate mostly go to
 * onCameraException, while a failed start goes to onInitFail and is retried when the fragment is
 * shown again.
 */
package com.elmelix.next.verify.face.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elmelix.identification.CameraReleasedException;
import com.elmelix.identification.ui.FaceDetectorDelegate;
import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public abstract class FaceBaseFragment extends BaseFragmentAdapter implements FaceDetectorDelegate.FaceDetectorCallback, FaceDetectorDelegate.WorkStateListener {

    private static final String TAG = "FaceBaseFragment-";
    protected FaceDetectorDelegate mFaceDetectorDelegate;
    //Face-SDK启动异常标识
    private Boolean mIsInitSuccess = null;
    //当前检测周期的检测成功帧已保存
    protected boolean hasCapturedFrame;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFaceDetectorDelegate = createFaceDetectorDelegate();
    }

    /**
     * Subclasses may override this to supply a different delegate. It is called once from
     * onCreate, before any other use of the delegate.
     */
    public FaceDetectorDelegate createFaceDetectorDelegate() {
        return new FaceDetectorDelegate();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mFaceDetectorDelegate.getLayoutId();
    }

    @Override
    public void initParam() {
        mFaceDetectorDelegate.addCallback(this);
        mFaceDetectorDelegate.setWorkingStateListener(this);
    }

    @Override
    protected void initView() {
        mFaceDetectorDelegate.initView(getActivity(), (ViewGroup) binding.getRoot());
    }

    @Override
    public void initData() {
        // The callback records the start result. mIsInitSuccess stays null until it runs, and
        // onHiddenChanged treats null as not failed.
        mFaceDetectorDelegate.initData(success -> {
            mIsInitSuccess = success;
            if (!mIsInitSuccess) {
                onInitFail();
            }
        }, getGatherFeature());
    }

    /**
     * Empty by default; subclasses override it to hand an already stored face feature to the
     * delegate.
     */
    protected String getGatherFeature() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCurrentFragmentVisible returns true here, so the delegate resumes on every onResume
        // unless a subclass overrides it.
        if (isCurrentFragmentVisible()) {
            try {
                mFaceDetectorDelegate.onResume();
            } catch (CameraReleasedException e) {
                onCameraException();
            }
        }
    }

    public boolean isCurrentFragmentVisible() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mFaceDetectorDelegate.onPause();
        } catch (CameraReleasedException e) {
            onCameraException();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unlike the other lifecycle hooks, a camera-released error here is only printed, and
            // onCameraException is not called.
            mFaceDetectorDelegate.onDestroy();
        } catch (CameraReleasedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            mFaceDetectorDelegate.onHiddenChanged(hidden);
        } catch (CameraReleasedException e) {
            onCameraException();
        }
        // initData is rerun only when the fragment becomes visible after a start that reported
        // failure. A start that has not yet reported (null) is not repeated.
        if (!hidden) {
            if (mIsInitSuccess != null && !mIsInitSuccess) {
                //FaceSDK启动失败，重新启动
                initData();
            }
        }
    }

    @Override
    public void onFail() {
        ToastUtil.showShort(ResUtil.getString(R.string.toast_detect_face_fail));
    }

    @Override
    public void onSuccess(FaceDetectorResult result) {
        try {
            // 短暂暂停，减少可能重复的照片
            mFaceDetectorDelegate.onPause();
        } catch (CameraReleasedException e) {
            // 相机资源已释放，交由子类处理
            onCameraException();
            return;
        }
        // Only the first successful frame of each working cycle reaches handle. Later frames are
        // dropped until onWorkingStateChange(true) clears the flag. When the pause throws, the
        // frame is dropped without setting the flag.
        if (hasCapturedFrame) {
            return;
        }
        handle(result);
        hasCapturedFrame = true;
    }

    /**
     * Switches the camera, resumes detection through reset, and returns true when the new camera
     * is the front one.
     */
    public boolean changeFacing() {
        mFaceDetectorDelegate.changeFacing();
        reset();
        return mFaceDetectorDelegate.isFrontFacing();
    }

    /**
     * Resumes the delegate, undoing the pause that onSuccess applies after each detected frame.
     */
    public void reset() {
        FaceLogger.d(TAG + "reset");
        try {
            mFaceDetectorDelegate.onResume();
        } catch (CameraReleasedException e) {
            onCameraException();
        }
    }

    protected void onInitFail() {
    }

    protected void onCameraException() {
    }

    @Override
    public void onWorkingStateChange(boolean working) {
        // A new working cycle clears hasCapturedFrame so that the next successful frame is
        // handled.
        if (working) {
            hasCapturedFrame = false;
        }
    }

    public abstract void handle(FaceDetectorResult result);
}
