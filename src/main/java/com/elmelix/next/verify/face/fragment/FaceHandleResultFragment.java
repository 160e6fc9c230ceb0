/*
 * Result page whose title, image, centre text layout, buttons and actions all come from an
 * IHandleResultContent. HandleResultController builds that content from the fragment arguments.
 * When no content is produced, the page logs an error and asks the controller to finish through
 * the view model instead of drawing anything.
 */
package com.elmelix.next.verify.face.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.lifecycle.ViewModelProviders;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.databinding.FaceHandleResultBinding;
import com.elmelix.next.verify.face.HandleResultController;
import com.elmelix.next.verify.face.result.IHandleResultContent;
import com.elmelix.next.verify.face.viewmodel.FaceHandleResultVM;
import com.elmelix.unite.arch.base.BaseFragmentAdapter;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 * 人脸处理结果页
 */
public class FaceHandleResultFragment extends BaseFragmentAdapter<FaceHandleResultBinding> {

    public FaceHandleResultVM mVM;

    @Override
    protected void bindingViewModel() {
        // The view model is scoped to this fragment. It is passed to the content's button handlers
        // and to HandleResultController.finish.
        mVM = ViewModelProviders.of(this).get(FaceHandleResultVM.class);
        binding.setLifecycleOwner(this);
        mVM.registerCommonEventObserver(this, CommonEventEnum.all);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_verify_handle_result;
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        IHandleResultContent handleResultContent = HandleResultController.obtain(arg);
        FaceLogger.d("展示人脸结果页面.");
        if (handleResultContent != null) {
            setTitle(handleResultContent.getPageTitle());
            setImageSrc(handleResultContent.getCenterImgPlaceHolder());
            // The stub's layout comes from the content and is set before inflating. A ViewStub can
            // be inflated only once, so this must run once per view.
            ViewStub contentDesc = binding.getRoot().findViewById(R.id.content_des_stub);
            contentDesc.setLayoutResource(handleResultContent.getCenterTextLayout());
            contentDesc.inflate();
            // The left button is optional and is hidden when the content turns it off; the right
            // button is always shown.
            if (handleResultContent.isShowLeftBtn()) {
                binding.leftBtn.setText(handleResultContent.getLeftBtnText());
                binding.leftBtn.setOnClickListener(v -> handleResultContent.onLeftBtnClick(v.getContext(), mVM));
            } else {
                binding.leftBtn.setVisibility(View.GONE);
            }
            binding.rightBtn.setText(handleResultContent.getRightBtnText());
            binding.rightBtn.setOnClickListener(v -> handleResultContent.onRightBtnClick(v.getContext(), mVM));
            // Called after the stub is inflated and the buttons are bound, so the content can look
            // up its own views under the root.
            handleResultContent.onViewCreated(binding.getRoot());
        } else {
            FaceLogger.e("未设置指定结果页面样式，直接关闭");
            HandleResultController.finish(mVM);
        }
    }

    /**
     * Requires the toolbar view to be a ComTopBarNew, since the cast fails otherwise; it also
     * turns on up navigation.
     */
    private void setTitle(String title) {
        ((ComTopBarNew) binding.toolbar).setTitle(title);
        ((ComTopBarNew) binding.toolbar).setUpNavigate();
    }

    private void setImageSrc(int placeHolder) {
        binding.imgPlaceholder.setImageResource(placeHolder);
    }
}
