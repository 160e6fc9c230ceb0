/*
 * Describes the verification-success page: verify-result title, success image and text layout, and
 * a single OK button. isShowLeftBtn returns false and the left label and handler keep the
 * interface defaults. OK logs with pageTag and calls HandleResultController.finish.
 */
package com.elmelix.next.verify.face.result;

import android.content.Context;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 认证成功结果
 *
 */
public class VerifySuccessContent implements IHandleResultContent{
    private String pageTag;

    public VerifySuccessContent(String pageTag) {
        this.pageTag=pageTag;
    }

    @Override
    public String getPageTitle() {
        return TITLE_VERIFY_RESULT;
    }

    @Override
    public int getCenterImgPlaceHolder() {
        return R.drawable.face_gather_success;
    }

    @Override
    public int getCenterTextLayout() {
        return R.layout.face_verify_success_snap;
    }

    @Override
    public boolean isShowLeftBtn() {
        return false;
    }

    @Override
    public String getRightBtnText() {
        return TEXT_OK;
    }

    @Override
    public void onRightBtnClick(Context context, BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + ",单按钮被点击，确认");
        HandleResultController.finish(baseViewModel);
    }
}
