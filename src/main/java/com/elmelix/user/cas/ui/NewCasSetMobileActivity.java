/*
 * Screen for binding a mobile number. start() launches it from any activity, and the layout is
 * bound to a NewCasBindMobileVM that is injected with lifecycle and common-event registration.
 * Toast text posted by the view model is shown on screen. A common event whose keyAction is
 * actionBack closes the screen.
 */
package com.elmelix.user.cas.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.databinding.ActivityCasVerifySetMobileBinding;
import com.elmelix.user.cas.vm.NewCasBindMobileVM;
import com.elmelix.util.toast.ToastUtil;

public class NewCasSetMobileActivity extends BaseActivity<ActivityCasVerifySetMobileBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NewCasBindMobileVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewCasSetMobileActivity.class));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cas_verify_set_mobile;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {
        // Every string the view model posts to showToast is shown as a short toast, but only while
        // this activity is in a started state.
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void eventOccur(Bundle bd) {
        // An event with no bundle is ignored, and so is any keyAction other than actionBack.
        if (bd == null) {
            return;
        }
        String keyAction = bd.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        }
    }
}
