/*
 * Binds a network-point code to an employee number. The code comes either from the netCode input
 * through btnBindNetCode or from a NetConfirmDialog opened by setCode. Both paths call
 * updateHKServiceDept, which rejects empty input and otherwise sends empNum with the code through
 * LoginBiz. On success, goHomeOrSetting stores the code in the user info and uses the bit flags in
 * the code field to open either the home page or LaunchSettingActivity. empNum and code must be
 * set before a bind is triggered.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comui.widget.dialog.OneButtonCommonDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.NetConfirmDialog;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 功能描述：网点证书校验
 **/
public class NetCertificateVM extends BaseViewModel {

    private static final String TAG = NetCertificateVM.class.getSimpleName();
    /**
     * The confirm dialog that is currently open: setCode checks it so it won't open a second one,
     * and both request callbacks dismiss it.
     */
    private NetConfirmDialog dialog;

    /**
     * 账号
     */
    public String account = "";
    /**
     * 工号
     */
    public String empNum = "";
    /**
     * 登录后跳转的页面标志
     */
    public int code = -1;
    /**
     * 输入的网点数据
     */
    public TextObservableField netCode = new TextObservableField("");

    /**
     * Returns by posting a Bundle whose page key names the login page.
     */
    public void btnBackOnClick() {
        Log.debug_d(TAG, "btnBackOnClick");
        Bundle bundle = new Bundle();
        bundle.putString("page", "pageLogin");
        postEvent(bundle);
    }



    public BindingCommand btnBindNetCode = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Submits the typed netCode; empty input stops at the toast and sends no request.
            updateHKServiceDept(netCode.get());
        }
    });

    /**
     * The parameter shadows the code field and is only passed to the dialog, so the navigation
     * flags are left unchanged.
     */
    public void setCode(String code){
        // While a dialog is showing, further calls are ignored, so dialogs never stack.
        if(dialog != null && dialog.isShowing()){
            return;
        }
        dialog = new NetConfirmDialog(getContext(), code);
        dialog.show();
        dialog.setOnDismissListener(dialog -> {
        });
        dialog.setOnClickListner(new NetConfirmDialog.ClickListener() {
            @Override
            public void ok(String netcode) {
                // Confirming uses the same validation and request as the bind button; with an
                // empty value the toast appears and the dialog stays open.
                updateHKServiceDept(netcode);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
    }


    private void updateHKServiceDept(String netcode){
        if(TextUtils.isEmpty(netcode)){
            ToastUtil.showShort(getContext().getString(R.string.text_input_netcode));
            return;
        }
        LiveDataBus.setLoadingDialog(this,"正在设置网点, 请稍等");
        // The request is sent with the empNum field rather than a parameter, and its Disposable
        // goes to addSubscribe so the view model tracks it.
        LoginBiz.updateHKServiceDept(empNum, netcode)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        DigitalplatformLogUtils.d("updateHKServiceDept " + s);
                        // dialog is null when the bind came from the input field without setCode
                        // ever being called.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        goHomeOrSetting(NetCertificateVM.this.code, netcode);
                    }

                    @Override
                    public void onError(AppDataException e) {
                        LiveDataBus.setLoadingDialog(NetCertificateVM.this, "");
                        DigitalplatformLogUtils.d("updateHKServiceDept " + e);
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        ToastUtil.showLong(e.getErrMsg());
                    }
                });
    }


    private void logout(){
        OneButtonCommonDialog dialog = new OneButtonCommonDialog.Builder(getContext())
                .setMessage("绑定成功，请重新登录")
                .setButton("退出登录", (dialogInterface, which) -> {
                    LoginHandle.getInstance().logout(true);
                    ActivityLifeManager.getInstance().exitApp(getContext());
                })
                .create();
        dialog.show();
    }

    /**
     * Writes the chosen code into both the user bean and the courier user info, then clears
     * LoginManager.lastSelectedNetCode. The home path casts getContext() to Activity, so the
     * context must be one.
     */
    private void goHomeOrSetting(int code, String netcode){

        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        userInfoManager.getUserBean().getRes().
                setSelectDeptCode(netcode); // 设置选中点部
        UserInfoManager.getInstance().getCourierUserInfo().setSelectDeptCode(netcode); //设置选中的网点code
        LoginManager.lastSelectedNetCode = "";
        //除0x1000位外标志为0则进入主页，否则登录后进入设置页
        if ((code & ~0x1000) == 0) {
            HomeActivity.startHomeActivity((Activity) getContext());
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(getContext(), LaunchSettingActivity.class);
            mIntent.putExtra("pageKey", code);
            startActivityWithFinish(mIntent);
        }
    }
}
