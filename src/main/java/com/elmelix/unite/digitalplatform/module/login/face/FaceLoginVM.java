/*
 * View model for the face login screen. It exposes the last login account and whether a local face
 * exists to the layout, along with two commands. One command switches to the password login page
 * and records the switch; the other, used when no face is registered, shows a tips dialog that
 * points to password login. The account and password overrides give BaseLoginVM's login the stored
 * credentials of the last login account.
 */
package com.elmelix.unite.digitalplatform.module.login.face;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.LoginPageController;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BaseLoginVM;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

/**
 * Description: 人脸登录页ViewModel
 */

public class FaceLoginVM extends BaseLoginVM {

    /**
     * 账号
     */
    public TextObservableField accountField = new TextObservableField("");
    /**
     * Set by FaceLoginFragment.initData from the stored face feature.
     */
    public MutableLiveData<Boolean> isLocalFaceExist = new MutableLiveData<>();

    /**
     * 跳"手动输入账号密码"命令
     */
    public BindingCommand goLoginPage = new BindingCommand<>(() -> {
        // Passes this view model to the page controller, then records that the user switched login
        // method.
        LoginPageController.showLoginPage(this);
        // 人脸登录切换登录方式
        SfGatherBiz.FaceLoginTrack.traceSwitchLoginWay(true);
    });

    /**
     * 人脸登录 按钮点击
     */
    public BindingCommand btnLoginOnClick = new BindingCommand<>(() -> {
        // This command never starts face verification; it only explains that password login is
        // needed.
        FaceLogger.d("没有录入过人脸图片，点击人脸登录，提示用户去录入人脸.");
        showTipsDialog();
    });

    /**
     * Copies the last login account into the bound field; the host fragment calls this on resume
     * and when it becomes visible again.
     */
    public void initUserInfo() {
        accountField.set(getAccount());
    }

    @Override
    public String getAccount() {
        return UserInfoManager.getInstance().getLastLoginAccount();
    }

    @Override
    public String getPassword() {
        // Looks up the password for the same account getAccount returns, so both credentials come
        // from one stored account.
        return UserInfoManager.getInstance().getPassword(getAccount());
    }

    /**
     * Description: 展示提示框
     */
    private void showTipsDialog() {
        Activity activity = TopActivityStorage.getInstance().getTopActivity();
        // Without an activity to host the dialog, the same message is shown as a toast.
        if (activity == null) {
            ToastUtil.showShort(R.string.please_login_with_account);
            FaceLogger.e("展示提示人类登录弹窗失败.");
            return;
        }
        final TipsDialog awsmTipsDialog = new TipsDialog.Builder(activity)
                .setRightDescripter("密码登录")
                .setMessage(activity.getString(R.string.please_login_with_account))
                .create();

        awsmTipsDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                // The left button only closes the dialog; the right one also opens the password
                // login page and records the event.
                dismiss();
            }

            @Override
            public void rightClick() {
                dismiss();
                LoginPageController.showLoginPage(FaceLoginVM.this);
                SfGatherBiz.FaceLoginTrack.traceSwitchLoginFromDialog();
            }

            private void dismiss() {
                // The isShowing guard skips dismissing a dialog that is already closed.
                if (awsmTipsDialog.isShowing()) {
                    awsmTipsDialog.dismiss();
                }
            }
        });
        awsmTipsDialog.show();
    }
}
