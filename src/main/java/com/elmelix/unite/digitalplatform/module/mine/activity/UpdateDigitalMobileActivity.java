/*
 * Handles a step of changing the user's mobile number: the view model receives the current number
 * and area code from the launching intent, and its button actions come back as bundles. Back
 * closes the screen; next shows a tips dialog on the current top activity whose right button logs
 * the user out. Loading messages from the view model drive the progress dialog, and its toast
 * messages are shown directly.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityUpdateDigitalMobileBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

public class UpdateDigitalMobileActivity extends BaseActivity<ActivityUpdateDigitalMobileBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UpdateDigitalMobileVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_digital_mobile;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        } else if ("actionNext".equals(keyAction)) {
            // The dialog is built on the top activity from TopActivityStorage rather than on this
            // one, and only its right button acts, ending the session with logout.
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
    public void initParam() {

    }

    @Override
    public void initData() {
        StatusBarUtils.barWhite(this, findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
        Intent intent = getIntent();
        // Without an intent, the view model keeps its defaults and the tip text is not set.
        if (intent == null) {
            return;
        }

        // Either extra may be absent, in which case getStringExtra returns null.
        viewModel.digitalMobile = intent.getStringExtra("digitalMobile");
        viewModel.areaCode = intent.getStringExtra("area_code");//区号
        // The shown text is a fixed string resource; the number itself is not inserted into it
        // here.
        viewModel.tvDigitalMobile.set(ResUtil.getString(R.string.login_verification_code_tip1));
    }

    @Override
    public void initViewObservable() {
        viewModel.showLoadingDialog.observe(this, msg -> {
            // A null or empty message hides the progress dialog; any other text shows it with that
            // message.
            if (TextUtils.isEmpty(msg)) {
                dismissProgress();
            } else {
                showProgress(msg);
            }
        });
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {
    }
}
