/*
 * Screen where the user submits a phone number for an appeal. The data-binding layout is given the
 * injected AppealViewModel, which checks and sends the number. The activity itself only shows that
 * view model's toast messages and closes once the view model reports a successful submission.
 */
package com.elmelix.unite.digitalplatform.module.mine.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAppealCommitBinding;
import com.elmelix.util.toast.ToastUtil;

/**
 * @description: 提交申诉
 */
public class AppealCommitActivity extends BaseActivity<ActivityAppealCommitBinding> {

    /**
     * Assigned through the VMInject annotation rather than in this class; bindingViewModel and
     * initViewObservable read it directly.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppealViewModel mVM;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppealCommitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindingViewModel() {
        // Gives the view model to the layout; without it, layout expressions that refer to vm have
        // nothing to bind to.
        binding.setVm(mVM);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_appeal_commit;
    }

    @Override
    protected void initView() {
        ((ComTopBarNew) binding.toolbar).setTitle(R.string.appeal_title);
        ((ComTopBarNew) binding.toolbar).setUpNavigate();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        mVM.showToast.observe(this, ToastUtil::showShortInCenter);
        // The emitted value is ignored and any emission finishes the screen; AppealViewModel posts
        // one only after a successful submit, so a failed submit leaves the form open.
        mVM.getAppealResultLiveData().observe(this, o -> {
            finish();
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }
}
