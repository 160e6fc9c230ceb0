/*
 * Detection fragment for a first face registration. Each handled frame's feature is uploaded
 * through FaceUploadVM with the extra flag set to true. A failed detector start is passed to
 * HandleResultController.onRegisterFail.
 */
package com.elmelix.next.verify.face.fragment;

import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.next.verify.face.viewmodel.FaceUploadVM;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;

/**
 * 首次采集
 * 监听人脸回调，发起人脸上传请求
 */
public class FaceRegisterFragment extends FaceBaseFragment {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceUploadVM viewModel;

    @Override
    protected void onInitFail() {
        HandleResultController.onRegisterFail(viewModel);
    }

    @Override
    public void handle(FaceDetectorResult result) {
        // The bitmap is recycled at once; only the feature is used after this.
        result.imageBmp.recycle();
        viewModel.uploadFaceInfo(result.feature, true);
    }
}
