/*
 * Describes the failure page for a rejected face entry: a red-headed message in the fail layout, a
 * Finish button that calls HandleResultController.finish, and a Retry button that reopens capture
 * via FaceVerifyActivity.startForGather. isModifyByOther picks which explanation follows the
 * "录入失败！" header. GatherFailContent fixes it to false, and FaceUploadVM's error path can reach the
 * modify variant with a chosen value.
 */
package com.elmelix.next.verify.face.result;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.next.verify.widget.RedHeaderTextView;
import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 人脸照片不合格
 *
 */
public class ModifyFailContent implements IHandleResultContent {
    private String pageTag;
    /**
     * Set once in the constructor and only read in onViewCreated; true selects the message about
     * face data not matching before and after modification, false the plain re-enter message.
     */
    boolean isModifyByOther;

    public ModifyFailContent(String pageTag,boolean isModifyByOther) {
        this.pageTag = pageTag;
        this.isModifyByOther=isModifyByOther;
    }

    @Override
    public String getPageTitle() {
        return TITLE_GATHER_RESULT;
    }

    @Override
    public int getCenterImgPlaceHolder() {
        return R.drawable.face_gather_placeholder;
    }

    @Override
    public int getCenterTextLayout() {
        return R.layout.face_handle_fail_with_red_header;
    }

    @Override
    public void onViewCreated(View layoutRootView) {
        // The text layout must contain a TextView with id content_tv, since the whole message is
        // written into it.
        TextView redHeadTv = (TextView) layoutRootView.findViewById(R.id.content_tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("录入失败！");
        // Both branches append after the same five-character header, so the red span below always
        // covers only the header.
        if (isModifyByOther) {
            ssb.append("修改前后人脸信息不一致，请联系网点负责人在RMDS系统修改并重新登录重试");
        } else {
            ssb.append("请根据示例图重新录入");
        }
        // Span range 0 to 5 covers exactly the five characters of "录入失败！", so only that prefix
        // turns red; changing the header length needs this end index changed too.
        ssb.setSpan(new RedHeaderTextView.RedSpan(Color.RED), 0, 5, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        redHeadTv.setText(ssb);
    }

    @Override
    public String getLeftBtnText() {
        return TEXT_FINISH;
    }

    @Override
    public void onLeftBtnClick(Context context,BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + ",左侧按钮点击，完成");
        HandleResultController.finish(baseViewModel);
    }

    @Override
    public String getRightBtnText() {
        return TEXT_RETRY;
    }

    @Override
    public void onRightBtnClick(Context context, BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + ",点击右侧按钮，重试");
        FaceVerifyActivity.startForGather(context);
    }

    @Override
    public boolean isShowLeftBtn() {
        return true;
    }
}
