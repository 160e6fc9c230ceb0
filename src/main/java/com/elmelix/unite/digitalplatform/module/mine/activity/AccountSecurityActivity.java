/*
 * Security settings screen that turns "keyAction" strings from event bundles into navigation. The
 * actions cover phone-number change through the SMS-code screen, password change through
 * ForgetPwdActivity with a change title, face modification or gathering, the blacklist appeal
 * result, and "actionBack" to close. initData styles the status bar and asks the view model to
 * check the face info.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountSecurityBinding;
import com.elmelix.unite.digitalplatform.module.mine.appeal.AppealResultActivity;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM;

public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AccountSecurityVM viewModel;


    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, AccountSecurityActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored, and any action string not listed below does nothing.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        switch (keyAction) {
            case "修改手机号码"://修改手机号
                startActivity(new Intent(this, GetSmsCodeActivity.class));
                break;
            case "修改密码"://修改密码
                // The forgot-password screen is reused for password change, and the "title" extra
                // gives it the change-password heading.
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("title", getString(R.string.pwd_change));
                startActivity(intent);
                break;
            case "修改人脸"://修改人脸
                FaceVerifyActivity.startForModify(this);
                break;
            case "采集人脸"://采集人脸
                FaceVerifyActivity.startForGather(this);
                break;
            case "actionBack":
                finish();
                break;
            case "工作手机号拉黑申诉": //工作手机号拉黑申诉
                AppealResultActivity.startActivity(this);
                break;
        }
    }

    @Override
    public void initData() {
        // Gives the status bar a white style, with a placeholder view from another module's R
        // class as its spacer.
        StatusBarUtils.barWhite(this, findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
        viewModel.checkFaceInfo();
    }

}
