/*
 * Detection fragment for the helmet check. It passes each handled detection result, bitmap
 * included, to DressVerifyVM.verifyByFace, and supplies the stored face feature through
 * getGatherFeature. It cancels the controller's delayed check task on resume and destroys the view
 * model after the base teardown.
 */
package com.elmelix.next.verify.face.fragment;

import android.os.Bundle;

import com.elmelix.identification.ui.model.FaceDetectorResult;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.HelmetVerifyController;
import com.elmelix.next.verify.face.viewmodel.DressVerifyVM;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;

/**
 * 安全帽合规鉴权
 */
public class HelmetVerifyFragment extends FaceBaseFragment {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public DressVerifyVM viewModel;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing. The index is set before
            // super.initData starts the detector. With no arguments at all, the index is never
            // set.
            int index = arguments.getInt("track_verify_index");
            viewModel.setTrackIndex(index);
            FaceLogger.d("执行安全认证！index = " + index);
        }
        super.initData();
    }

    @Override
    protected String getGatherFeature() {
        return FaceSyncManager.getFaceValue();
    }

    @Override
    protected void onInitFail() {
        viewModel.onInitFail();
    }

    @Override
    public void onResume() {
        super.onResume();
        FaceLogger.d("用户正在执行安全认证，取消稍后认证定时任务。");
        HelmetVerifyController.getInstance().cancelDelayTask();
    }

    @Override
    public void handle(FaceDetectorResult result) {
        // Unlike the upload fragments, this one does not recycle the bitmap, so the view model
        // receives it intact.
        viewModel.verifyByFace(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
    }

}
