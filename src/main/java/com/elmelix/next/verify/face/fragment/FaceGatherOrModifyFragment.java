/*
 * Detection fragment for a first face capture or for replacing a stored face, which uploads the
 * feature through FaceUploadVM. A first capture is uploaded directly. A replacement is uploaded
 * only when its comparison score reaches VerifyConfig.FEATURE_SCORE; the comparison is against the
 * stored feature that getGatherFeature hands to the delegate.
 */
package com.elmelix.next.verify.face.fragment;

import android.text.TextUtils;

import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.FaceGatherController;
import com.elmelix.next.verify.condition.VerifyConfig;
import com.elmelix.next.verify.face.viewmodel.FaceUploadVM;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;

/**
 * 人脸采集或修改
 * 监听人脸回调，发起人脸上传请求
 */
public class FaceGatherOrModifyFragment extends FaceBaseFragment {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceUploadVM viewModel;

    @Override
    protected void onInitFail() {
        // Passes false here, while a face mismatch in handle passes true.
        viewModel.showErrorPage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the controller's delayed task while the capture screen is in use.
        FaceGatherController.getInstance().cancelDelayTask();
    }

    @Override
    protected String getGatherFeature() {
        return FaceSyncManager.getFaceValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //尚未获取到人脸特征值时，触发延迟提醒
        if (TextUtils.isEmpty(FaceSyncManager.getFaceValue())){
            FaceGatherController.getInstance().promptDelay();
        }
    }

    @Override
    public void handle(FaceDetectorResult result) {
        // The bitmap is recycled first and must not be used after this point; only the feature and
        // the score are read.
        result.imageBmp.recycle();
        // 首次采集
        if (viewModel.isGatherFirst()) {
            FaceLogger.d("首次采集人脸，不做人脸比对");
            viewModel.uploadFaceInfo(result.feature);
        }
        //已经采集，想要进行修改人脸
        else {
            FaceLogger.d("修改已采集人脸，要做人脸比对");
            FaceLogger.d(String.format("人脸阈值 %s , 检测值 %s", VerifyConfig.FEATURE_SCORE, result.featureScore));
            // A score equal to the threshold counts as a match. A lower score shows the error page
            // instead of uploading.
            if (result.featureScore < VerifyConfig.FEATURE_SCORE) {
                FaceLogger.d("采集人脸和原人脸采集不一致,修改失败");
                viewModel.showErrorPage(true);
            } else {
                FaceLogger.d("采集人脸和原人脸一致,提交修改");
                viewModel.uploadFaceInfo(result.feature);
            }
        }
    }
}
