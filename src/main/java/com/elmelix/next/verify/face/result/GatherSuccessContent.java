/*
 * Describes the gather-success result page: its title, success image, success text layout and two
 * buttons. The left button reopens face capture through FaceVerifyActivity.startForGather so the
 * user can redo the entry. The right one hands the view model to HandleResultController.finish.
 * pageTag only prefixes the log line written on each click.
 */
package com.elmelix.next.verify.face.result;

import android.content.Context;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 人脸采集成功结果
 *
 */
public class GatherSuccessContent implements IHandleResultContent {
    private String pageTag;

    public GatherSuccessContent(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public String getPageTitle() {
        return TITLE_GATHER_RESULT;
    }

    @Override
    public int getCenterImgPlaceHolder() {
        return R.drawable.face_gather_success;
    }

    @Override
    public int getCenterTextLayout() {
        return R.layout.face_gather_success_snap;
    }

    @Override
    public String getLeftBtnText() {
        return TEXT_MODIFY;
    }

    @Override
    public void onLeftBtnClick(Context context, BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + "，点击左侧按钮，修改");
        FaceVerifyActivity.startForGather(context);
    }

    @Override
    public String getRightBtnText() {
        return TEXT_FINISH;
    }

    @Override
    public void onRightBtnClick(Context context, BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + ",点击右侧按钮，完成");
        HandleResultController.finish(baseViewModel);
    }

    /**
     * True here; RegisterSuccessContent overrides it to hide the Modify button.
     */
    @Override
    public boolean isShowLeftBtn() {
        return true;
    }
}
