/*
 * Shared login logic for the login screens. login calls UserService, and on a successful response
 * handleLoginResult reads the returned bit flags. Each blocking flag is reported to the UI as a
 * named showDialog value. The handled code is kept in a field, so changePwd and
 * changeEmployeeDeptCode can subtract the flag they resolved and run handleLoginResult again. Once
 * no blocking flag is left, jumpToLaunchSettingOrHome starts post-login tasks, saves the
 * auto-login credentials from the subclass's getAccount/getPassword, and picks the next screen,
 * which may first need a service-point binding check.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.sf.network.tcp.TcpManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.module.login.NetCodeCertificationActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.module.mine.activity.FwBatchDeliveryActivity;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.permissions.PermissionUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.UserService;
import com.elmelix.user.cas.ui.NewCasVerifyActivity;
import com.elmelix.user.listener.LoginResponse;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public abstract class BaseLoginVM extends BaseViewModel {
    public static final int LOGIN_BY_HAND = 0; // 手动登录
    public static final int LOGIN_BY_AUTO = 1; // 自动登录

    public static final String DIGITALPLATFORM_SP_KEY_IS_FIRST_USE_APP = "digitalplatform_sp_key_is_first_use_app";

    /**
     * Not used by this class.
     */
    public int loginErrorTime;

    /**
     * 显示弹框
     */
    public SingleLiveEvent<String> showDialog = new SingleLiveEvent<>();


    public void login(int loginByWhat, String loadingText, String account, String pwd){
        login(loginByWhat, loadingText, account, pwd, null);
    }

    /**
     * For LOGIN_BY_AUTO the request starts 800 ms later on the app handler. For any value other
     * than the two constants, the loading text is posted but no request is sent.
     */
    public void login(int loginByWhat, String loadingText, String account, String pwd, LoginCallback loginCallback){

        //登录点击埋点
        SfGatherBiz.traceLoginClick(LoginRegisterActivity.class);

        LiveDataBus.postLoadingDialog(this, loadingText);
        if (loginByWhat == LOGIN_BY_HAND) {
            login(account, pwd, loginCallback);

        } else if (loginByWhat == LOGIN_BY_AUTO) {
            AppContext.getHandler().postDelayed(() -> login(account, pwd, loginCallback), 800);
        }
    }

    public void login(String account, String pwd){
        login(account, pwd, null);
    }

    public void login(String account, String pwd, LoginCallback loginCallback) {
        UserService.getInstance().doLoginRequest(account, pwd, new LoginResponse() {

            @Override
            public void success(String openId, int result) {
                handleLoginResult(account, result);
                if (loginCallback != null){
                    loginCallback.onSuccess();
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                // loginCallback.onFail runs before loading is hidden. Then exactly one UI reaction
                // follows: the device verification activity, the "ACCOUNT_NOT_FOUND" dialog, or a
                // toast with the message.
                DigitalplatformLogUtils.d("[BaseLoginVM] [login] [error] [errorCode: %s, errorMsg: %s]",
                        errorCode, errorMsg);
                if (loginCallback != null){
                    loginCallback.onFail(errorMsg);
                }
                //隐藏loading
                LiveDataBus.postLoadingDialog(BaseLoginVM.this, "");
                if ("DEVICE_ERROR".equals(errorCode)) {
                    //弹出设备安全认证弹框
                    startActivity(new Intent(getContext(), NewCasVerifyActivity.class));
                } else if ("ACCOUNT_NOT_FOUND".equals(errorCode)) {
                    showDialog.postValue("ACCOUNT_NOT_FOUND");
                } else {
                    showToast.postValue(errorMsg);
                }
            }
        });
    }

    /**
     * The last flags given to handleLoginResult. The resume methods subtract from this value, so
     * it must come from a login first.
     */
    public int code;

    /**
     * 处理后台传送的code
     */
    public void handleLoginResult(String account, int code) {
        // Flags are checked in a fixed order, and the first one that matches returns. Example:
        // code 0x6 has bits 0x2 and 0x4, gives "loginSidFreeze", and never reaches the
        // password-expired check.
        this.code = code;
        LiveDataBus.setLoadingDialog(this, "");
        DigitalplatformLogUtils.d("[BaseLoginVM] [handleLoginResult] [account: %s, code: %d]", account, code);
        // 0：允许登录
        // 2：用户被冻结
        // 4：用户密码已过期，请及时更改密码
        if ((code & 0x2) != 0) {
            LiveDataBus.setLoadingDialog(this, "");
            showDialog.postValue("loginSidFreeze");
            return;
        }

        if ((code & 0x200) != 0) {
            LiveDataBus.setLoadingDialog(this, "");
            showDialog.postValue("loginSMobileLock");
            return;
        }

        if ((code & 0x400) != 0) {
            LiveDataBus.setLoadingDialog(this, "");
            showDialog.postValue("LOGIN_S_APP_UPDATE");
            return;
        }

        if ((code & 4) != 0) {
            LiveDataBus.setLoadingDialog(this, "");
            showDialog.postValue("loginSpasswordOverdue");
            return;
        }

        // Unlike the other flags, the service-point change case sets the loading text instead of
        // clearing it.
        if ((code & 0x100) != 0) {
            LiveDataBus.setLoadingDialog(this, ResUtil.getString(R.string.text_search_netcode));
            showDialog.postValue("loginSChangeEmployeeDeptCode");
            return;
        }


        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();

        // Reached only when none of the five blocking bits is set; it binds the push alias to the
        // user's openId before navigating.
        TcpManager.getInstance().pushBindAlias(userInfo.getOpenId());

        //登录成功，跳转启动设置页或主页
        jumpToLaunchSettingOrHome(account, code);
    }

    /**
     * 判断是否需要绑定网点
     */
    private void bindNetCode(String account, int code, CourierUserInfoBean userInfo) {

        // Only accounts starting with "9" whose position name differs from the fixed literal are
        // checked with the server; all others go straight to goHomeOrSetting.
        if (account.startsWith("9") && !"配送员".equals(userInfo.getPositionName())) {
            LiveDataBus.setLoadingDialog(this, ResUtil.getString(R.string.text_search_netcode));
            LoginBiz.isUpdateHKServiceDept(account).subscribe(new ConvertObserver<String>() {

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(String s) {
                    try {

                        LiveDataBus.setLoadingDialog(BaseLoginVM.this, "");

                        // A reply of "update": true goes on to home or settings. false, a parse
                        // failure or a request error all lead to the binding screen.
                        JSONObject object = new JSONObject(s);
                        boolean isUpdated = object.getBoolean("update");
                        if (!isUpdated) {
                            jumpToBindNetCode(account, code);
                        } else {
                            goHomeOrSetting(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        jumpToBindNetCode(account, code);
                    }
                }

                @Override
                public void onError(AppDataException exception) {
                    LiveDataBus.setLoadingDialog(BaseLoginVM.this, "");
                    jumpToBindNetCode(account, code);
                }
            });
        } else {
            goHomeOrSetting(code);
        }
    }

    private void jumpToBindNetCode(String account, int code) {
        //需要绑定
        String[] permissions = {Manifest.permission.CAMERA};
        // The binding screen opens only if camera permission is already granted; otherwise there
        // is just a toast and no navigation.
        if (PermissionUtils.hasNotPermissions(getContext(), permissions).length == 0) {
            LiveDataBus.setLoadingDialog(BaseLoginVM.this, "");
            Intent mIntent = new Intent();
            mIntent.putExtra("keyEmpNum", account);
            mIntent.putExtra("key_code", code);
            mIntent.setClass(getContext(), NetCodeCertificationActivity.class);
            startActivity(mIntent);
        } else {
            ToastUtil.showShort(ResUtil.getString(R.string.text_tips_permission_tips));
        }
    }


    /**
     * 获取账号
     */
    public abstract String getAccount();

    /**
     * 获取密码
     */
    public abstract String getPassword();


    /**
     * 改变密码之后重新登录
     */
    public void changePwd(String account) {
        // Clears the password-expired bit from the saved code and checks again. Example: 0x104
        // becomes 0x100, which then raises the service-point change dialog.
        handleLoginResult(account, code - 0x4);
    }

    /**
     * （服务站）网点变更
     */
    public void changeEmployeeDeptCode(boolean isOkClick, String netCode, String account) {

        // Cancel also clears lastSelectedNetCode and resumes with 0x100 removed, so the login
        // continues without changing the service point.
        if (!isOkClick) {
            //设置网点点击取消表明不想以前登录网点了
            LoginManager.lastSelectedNetCode = "";
            handleLoginResult(account, code - 0x100);
            return;
        }

        LiveDataBus.postLoadingDialog(BaseLoginVM.this, ResUtil.getString(R.string.text_set_netcode));
        LoginBiz.changeEmployeeDeptCode(netCode).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String str) {
                //隐藏loading
                LiveDataBus.postLoadingDialog(BaseLoginVM.this, "");

                showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_set_service_station_success));
                UserInfoManager userInfoManager = UserInfoManager.getInstance();
                // Stores the new code in both user objects held by UserInfoManager before
                // handleLoginResult runs again.
                userInfoManager.getUserBean().getRes().setSelectDeptCode(netCode);
                UserInfoManager.getInstance().getCourierUserInfo().setSelectDeptCode(netCode);
                //设置上次登录网点netcode为空表明以前已经登录过网点了
                LoginManager.lastSelectedNetCode = "";
                handleLoginResult(account, code - 0x100);

            }

            @Override
            public void onError(AppDataException exception) {
                //隐藏loading
                LiveDataBus.postLoadingDialog(BaseLoginVM.this, "");
                showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_set_service_station_fail));
                // On failure the stored key for netCode is removed, and login still resumes
                // without the 0x100 bit.
                UserInfoManager.getInstance().removeSpKey(netCode);
                handleLoginResult(account, code - 0x100);
            }
        });
    }

    /**
     * 用户登录成功跳转到新绑定的页面或者主页
     */
    public void jumpToLaunchSettingOrHome(String account, int code) {
        LoginHandle.getInstance().startTaskAfterLogin();

        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        showToast.postValue(ResUtil.getString(com.elmelix.util.toast.R.string.toast_login_success));

        // Users whose department code contains "FW" and whose department name contains the fixed
        // literal go to FwBatchDeliveryActivity; they skip the first-use flag, the auto-login save
        // and the binding check.
        if (!StringUtils.isEmpty(userInfo.getBelongDeptCode()) && !StringUtils.isEmpty(userInfo.getBelongDeptName()) && userInfo.getBelongDeptCode().contains("FW") && userInfo.getBelongDeptName().contains("丰网")) {
            Intent mIntent = new Intent();
            mIntent.setClass(getContext(), FwBatchDeliveryActivity.class);
            startActivityWithFinish(mIntent);
        } else {
            // On the first launch the preference is set, and 0x10 is added to the local code only,
            // so LaunchSettingActivity opens. The code field is not changed.
            if (!SharePreferencesUtil.getBoolean(getContext(), DIGITALPLATFORM_SP_KEY_IS_FIRST_USE_APP)) {
                SharePreferencesUtil.putBoolean(getContext(), DIGITALPLATFORM_SP_KEY_IS_FIRST_USE_APP, true);
                code = code | 0x10;
            }

            //保存自动登录账号,密码
            UserInfoManager.getInstance().setAutoLogin(getAccount(), getPassword());

            bindNetCode(account, code, userInfo);
        }
    }

    private void goHomeOrSetting(int code) {

        LiveDataBus.setLoadingDialog(BaseLoginVM.this, ResUtil.getString(R.string.text_loading_pls_wait));
        // Home is chosen only when no bit other than 0x1000 is set. Example: 0x1000 goes home,
        // while 0x10 or 0x1010 opens LaunchSettingActivity with the whole code as "pageKey".
        if ((code & ~0x1000) == 0) {
            HomeActivity.startHomeActivity((Activity) getContext());
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(getContext(), LaunchSettingActivity.class);
            mIntent.putExtra("pageKey", code);
            startActivityWithFinish(mIntent);
        }

    }


    /**
     * onSuccess has an empty default, so implementers only need onFail.
     */
    public interface LoginCallback {
        default void onSuccess(){

        }

        void onFail(String errorMsg);
    }

}
