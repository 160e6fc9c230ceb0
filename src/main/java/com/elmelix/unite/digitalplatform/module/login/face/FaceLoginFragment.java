/*
 * Hosts the face login screen and shows either a live face detector or a placeholder image,
 * depending on whether a stored face feature exists and camera permission is granted. The detector
 * is a child FaceLoginVerifyFragment whose result comes back through onVerifyFinish. A match
 * starts login through the view model with the stored account and password, and a mismatch resets
 * the detector after a delay, as does the callback handed to login. The visibility flag kept by
 * onHiddenChanged decides whether that reset runs and is also forwarded to the child. Login
 * progress events from LiveDataBus update the loading prompt text.
 */
package com.elmelix.unite.digitalplatform.module.login.face;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceLoginBinding;
import com.elmelix.unite.digitalplatform.module.login.fragment.BaseLoginFragment;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.ThreadUtils;

/**
 * Description: 人脸登录外框Fragment
 */

public class FaceLoginFragment extends BaseLoginFragment<FragmentFaceLoginBinding> {
    /**
     * Matched in onRequestPermissionsResult to recognise the camera permission request.
     */
    static final int CAMERA_REQUEST_CODE = 1002;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceLoginVM viewModel;
    private FaceLoginVerifyFragment mFaceLoginVerifyFragment;
    /**
     * Starts true and follows onHiddenChanged; delayResetCamera reads it so the camera of a hidden
     * screen is not restarted.
     */
    private boolean isCurrentFragmentVisible = true;

    private static final String TAG = "FaceLoginFragment-";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_face_login;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
        viewModel.showDialog.observe(this, message -> dialogDispatch(viewModel, message));
        viewModel.showToast.observe(this, ToastUtil::showShort);
        // 监听登录进度
        LiveDataBus.get("key_login", LoginBean.class)
                .observe(this, loginBean -> {
                    if (loginBean == null) {
                        return;
                    }
                    // A step of -1 is skipped and leaves the current prompt text as it is.
                    if (loginBean.getCurrentLoginStep() == -1) {
                        return;
                    }
                    refreshLoadingPrompt(loginBean.getCurrentLoginStepDesc());
                });
    }

    @Override
    public void initData() {
        //文件是否存在
        if (isLocalFaceExist()) {
            // If permission is missing, checkCameraPermission only fires a request, and the
            // detector appears later from onRequestPermissionsResult; without a stored face, no
            // permission is asked for at all.
            if (checkCameraPermission()) {
                showFaceDetector();
            }
        } else {
            showFaceLogo();
        }
        // Published to the layout so it can switch its controls between the face and no-face
        // states.
        viewModel.isLocalFaceExist.setValue(isLocalFaceExist());

        binding.changeFacingIv.setOnClickListener(v -> {
            // The switch-camera button does nothing until the detector has been created.
            if (mFaceLoginVerifyFragment != null) {
                boolean isSwitchToFront = mFaceLoginVerifyFragment.changeFacing();
                // 人脸登录埋点
                SfGatherBiz.FaceLoginTrack.traceSwitchCameraFacing(isSwitchToFront);
            }
        });
    }


    private void showFaceDetector() {
        // Removes the placeholder before attaching the detector, and commitNow attaches the child
        // synchronously so it is in place when this method returns.
        binding.facePreviewFl.removeAllViews();

        mFaceLoginVerifyFragment = new FaceLoginVerifyFragment();
        // 设置结果监听
        mFaceLoginVerifyFragment.setVerifyListener(this::onVerifyFinish);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.face_preview_fl, mFaceLoginVerifyFragment)
                .commitNow();
    }

    void onVerifyFinish(boolean success) {
        if (success) {
            FaceLogger.d(TAG + "开启 cas 登录.");
            // Passes 0 and the manual-login label to the base login along with the stored
            // credentials; the last lambda resets the detector when the view model invokes it.
            viewModel.login(
                    0,
                    getContext().getResources().getString(R.string.login_login_by_hand),
                    viewModel.getAccount(),
                    viewModel.getPassword(),
                    msg -> delayResetCamera());
        } else {
            viewModel.showToast.postValue("人脸校验失败，请重新认证");
            delayResetCamera();
        }
    }

    private void delayResetCamera() {
        // Checked when the delayed task runs, not when it is posted, so hiding the screen within
        // the 1000 ms delay skips the reset.
        ThreadUtils.postDelayed(() -> {
            if (mFaceLoginVerifyFragment != null && isCurrentFragmentVisible) {
                mFaceLoginVerifyFragment.reset();
            }
        }, 1000);
    }

    private void showFaceLogo() {
        // Placeholder image that fills the preview container in place of the camera.
        ImageView imageHolder = new ImageView(getContext());
        imageHolder.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageHolder.setImageResource(R.drawable.icon_digital_header);

        binding.facePreviewFl.removeAllViews();
        binding.facePreviewFl.addView(imageHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the last login account on every resume so the account field stays current.
        viewModel.initUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Updated before forwarding so a reset that is already pending sees the new visibility.
        isCurrentFragmentVisible = !hidden;
        if (!hidden) {
            viewModel.initUserInfo();
        }
        if (mFaceLoginVerifyFragment != null) {
            mFaceLoginVerifyFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * 判断本地人脸文件是否存在.
     */
    private boolean isLocalFaceExist() {
        // A non-empty feature from FaceSyncManager counts as a stored face; the child detector
        // compares against the same value.
        return !TextUtils.isEmpty(FaceSyncManager.getFaceValue());
    }

    private boolean checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Returns false while the request is pending; the outcome arrives in
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array is ignored, which leaves the screen as it was.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授予权限.
                showFaceDetector();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // 拒绝.
                showFaceLogo();
                viewModel.showToast.postValue("请开启相机访问权限再使用人脸登录功能.");
            }
        }
    }
}
