/*
 * Screen for changing the password: the injected view model drives the form through data binding
 * and reports back through eventOccur bundles and its showToast stream, which this activity turns
 * into navigation, a logout dialog and toasts.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityChangePwdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity<ActivityChangePwdBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ChangePwdVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle, or one whose keyAction matches neither action, does nothing.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        } else if ("actionLogout".equals(keyAction)) {
            // The dialog is built on whichever activity is on top at this moment, not necessarily
            // this one; only the right button gets text, and only its click logs out through
            // LoginHandle with true, while the left click is ignored.
            TipsDialog tipsDialog = new TipsDialog.Builder(TopActivityStorage.getInstance().getTopActivity())
                    .setTitle(ResUtil.getString(R.string.courier_main_home_user_safety_title))
                    .setMessage(getString(R.string.text_succuss_logout))
                    .setRightDescripter(ResUtil.getString(R.string.dialog_task_main_know))
                    .create();

            tipsDialog.setClickListener(new TipsDialog.ClickListener() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    LoginHandle.getInstance().logout(true);
                }
            });
            tipsDialog.show();
        }
    }

    @Override
    public void initData() {
        // Focus goes to the original-password field while the soft keyboard is requested for the
        // new-password field; the status bar is then made white using the v_placeholder view.
        binding.changePwdEtOriginPwd.requestFocus();
        InputMethodUtil.showSoftInput(binding.etNewPwd);
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
    }

    @Override
    public void initViewObservable() {
        // Each message the view model emits is shown as a short toast while this activity is
        // observing.
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {
    }
}
