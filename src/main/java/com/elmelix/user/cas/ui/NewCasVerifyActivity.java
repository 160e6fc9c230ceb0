/*
 * Verification screen for adding a device under CAS. initData fills in the view model, using
 * CasConfig's transition flag, and asks for the user's info. PwdInputView passes each text change
 * into the view model's mobile field. Events from the view model arrive as bundles with a
 * keyAction, which can close the screen, show a dialog or show a success toast. When the mobile
 * number is empty and transition is not N, a dialog lets the user leave or open
 * NewCasSetMobileActivity. onDestroy resets the view-model fields and cancels its countdown timer.
 */
package com.elmelix.user.cas.ui;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.databinding.ActivityCasVerifyBinding;
import com.elmelix.user.cas.config.CasConfig;
import com.elmelix.user.cas.ui.widget.PwdInputView;
import com.elmelix.user.cas.vm.NewCasCodeVerifyVM;
import com.elmelix.util.toast.ToastUtil;

public class NewCasVerifyActivity extends BaseActivity<ActivityCasVerifyBinding> {

    /**
     * Built the first time an empty-mobile event arrives and reused after that; its click listener
     * is set again on each call.
     */
    private TipsDialog mobileEmptyDialog;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NewCasCodeVerifyVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cas_verify;
    }

    @Override
    public void initData() {
        // The error hint shows unless transition is N in any case. A null transition also counts
        // as not N, so the hint shows.
        viewModel.mobileErrorVisible.set(!"N".equalsIgnoreCase(CasConfig.getTransition()));
        viewModel.reminder.set(ResUtil.getString(R.string.newCasVerify_addDevice));
        viewModel.getCasUserInfo();

    }

    @Override
    protected void initView() {
        super.initView();
        binding.pwdInput.setInputCallBack(new PwdInputView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
            }

            @Override
            public void onTextChanged(String inputStr) {
                // The mobile field is updated on every change, so it always holds the current
                // partial input; onInputFinish does nothing.
                viewModel.mobile.set(inputStr);
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void eventOccur(Bundle bd) {
        if (bd == null) {
            return;
        }
        String keyAction = bd.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        } else if ("action_modify_mobile".equals(keyAction)) {
            // Both error branches read the message from params_error, which is null if the sender
            // leaves it out.
            String message = bd.getString("params_error");
            showErrorMobileDialog(message);
        } else if ("action_getUserInfoFailed".equals(keyAction)) {
            String message = bd.getString("params_error");
            showGetUserInfoErrorDialog(message);
        } else if ("action_bind_device_success".equals(keyAction)) {
            ToastUtil.showShort("设备绑定成功, 请重新登录");
            finish();
        }
    }

    /**
     * 转岗,没有绑定手机号
     *
     * @param message 提示语
     */
    public void showErrorMobileDialog(String message) {
        // When transition is N, only a toast is shown and the dialog is never built.
        if ("N".equalsIgnoreCase(CasConfig.getTransition())) {
            ToastUtil.showShort("当前手机号为空, 请按提示进行操作");
            return;
        }
        if (mobileEmptyDialog == null) {
            mobileEmptyDialog = new TipsDialog.Builder(this)
                    .setLeftDescripter(getString(R.string.cas_login_back))
                    .setRightDescripter(getString(R.string.cas_login_add))
                    .setMessage(message).create();
        }
        // Left closes the dialog and then the screen. Right opens NewCasSetMobileActivity and
        // closes this screen, so pressing back does not return here.
        mobileEmptyDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (mobileEmptyDialog.isShowing()) {
                    mobileEmptyDialog.dismiss();
                }
                finish();
            }

            @Override
            public void rightClick() {
                startActivity(new Intent(NewCasVerifyActivity.this, NewCasSetMobileActivity.class));
                finish();
            }
        });
        // Keeps an already visible dialog from being shown again when the same event repeats.
        if (!mobileEmptyDialog.isShowing()) {
            mobileEmptyDialog.show();
        }
    }

    /**
     * 获取用户信息异常
     *
     * @param message 错误提示语
     */
    public void showGetUserInfoErrorDialog(String message) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Puts the reminder and code-button texts back to their defaults and hides the countdown.
        // The timer is cancelled so it stops running after the screen is gone.
        viewModel.reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
        viewModel.isShowCountDown.set(false);
        viewModel.countDownTimer.cancel();
        viewModel.countDownTxt.set(ResUtil.getString(R.string.text_get_verifycode));
        super.onDestroy();
    }
}
