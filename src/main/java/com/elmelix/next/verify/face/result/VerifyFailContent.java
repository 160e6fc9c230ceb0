/*
 * Describes the verification-failure page: a red-headed message whose body comes from
 * VerifyConfig.VerifyResultHolder.getUICase for the stored error code, plus Verify Later and
 * Verify Again buttons. Verify Later calls HelmetVerifyController's promptDelay and then
 * HandleResultController.finish. Verify Again restarts FaceVerifyActivity with the saved index.
 * All three fields are set once in the constructor and only read afterwards.
 */
package com.elmelix.next.verify.face.result;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.HelmetVerifyController;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.condition.VerifyConfig;
import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.next.verify.widget.RedHeaderTextView;
import com.elmelix.unite.arch.base.BaseViewModel;

/**
 * 认证失败结果页
 *
 */
public class VerifyFailContent implements IHandleResultContent {
    /**
     * Error code of the failed attempt; only read to pick the explanation text in onViewCreated.
     */
    int errorCode;
    /**
     * Only handed to FaceVerifyActivity.reStartForVerify when the right button is clicked.
     */
    int mLastVerifyIndex;
    private String pageTag;

    public VerifyFailContent(int errorCode, int mLastVerifyIndex, String pageTag) {
        this.errorCode=errorCode;
        this.mLastVerifyIndex=mLastVerifyIndex;
        this.pageTag=pageTag;

    }

    @Override
    public String getPageTitle() {
        // Same text as TITLE_VERIFY_RESULT.
        return "认证结果";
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
        TextView redHeadTv = (TextView) layoutRootView.findViewById(R.id.content_tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("认证失败！");
        ssb.append(VerifyConfig.VerifyResultHolder.getUICase(errorCode));
        // End index 5 spans the five characters of "认证失败！", so only the header is red whatever
        // text getUICase appends.
        ssb.setSpan(new RedHeaderTextView.RedSpan(Color.RED), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        redHeadTv.setText(ssb);
    }

    @Override
    public boolean isShowLeftBtn() {
        return true;
    }

    @Override
    public String getLeftBtnText() {
        return TEXT_VERIFY_DELAY;
    }

    @Override
    public void onLeftBtnClick(Context context, BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + ",点击左边按钮，稍后认证");
        HelmetVerifyController.getInstance().promptDelay();
        HandleResultController.finish(baseViewModel);
    }

    @Override
    public String getRightBtnText() {
        return TEXT_VERIFY_AGAIN;
    }

    @Override
    public void onRightBtnClick(Context context, BaseViewModel baseViewModel) {
        FaceLogger.d(pageTag + ",点击右边按钮，重新认证");
        FaceVerifyActivity.reStartForVerify(context,mLastVerifyIndex);
    }
}
