/*
 * Runs the employee login flow and fronts the user-related services. The flow checks the
 * phone-state permission, gets a service ticket from CasService, exchanges it for RMDS user info,
 * records status flags, may check for a channel package update, and reports to a LoginResponse on
 * the main thread. The static loginStatus flags are reset per attempt, updated along the chain and
 * handed to the listener. init must run before any login so CasService has its SDK service. The
 * remaining public methods delegate directly to CasService, RmdsService or H5Service, and the
 * single instance comes from the holder class.
 */
package com.elmelix.user;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.ModifyPhoneRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.update.AppPackageUpdater;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.cas.utils.CasUtils;
import com.elmelix.user.h5.H5Service;
import com.elmelix.user.listener.LoginResponse;
import com.elmelix.user.rmds.RmdsService;
import com.elmelix.user.utils.BroadcastUtils;
import com.elmelix.user.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 用户领域服务
 *
 */
public class UserService {

    /**
     * Bit-flag status of the current login: it starts at 4096 and is reset to that by
     * doLoginRequest, rewritten by UserUtils.markLoginStatus and extended with bit 0x400 when an
     * update is reported. It is volatile because the chain updates it off the main thread and
     * onNext reads it on the main thread.
     */
    private static volatile int loginStatus = 4096;

    /**
     * Must run before doLoginRequest or any CAS call, since CasService.init sets the SDK service
     * every CAS request uses.
     */
    public void init() {
        CasService.init();
    }


    /**
     * The reset keeps flags from an earlier attempt from leaking into this one's result.
     */
    public void doLoginRequest(String userName, String pwd, LoginResponse listener) {
        loginStatus = 4096;
        login(userName, pwd, listener);
    }

    /*
     * CAS登录后获取RMDS用户信息，标记登录状态并检查渠道包升级
     */
    private void login(final String userName, final String pwd, final LoginResponse listener) {

        // Without READ_PHONE_STATE the listener gets an empty code and a prompt to enable the
        // phone permission, and no request is sent.
        if (ActivityCompat.checkSelfPermission(AppContext.getAppContext(), Manifest.permission.READ_PHONE_STATE) != PERMISSION_GRANTED) {
            listener.error("", "请打开电话权限");
            return;
        }
        // casType is derived from the credentials; it picks the CAS service id, is stored by
        // RmdsService.saveUserInfo and is reported in sfGatherPoint.
        final String casType = CasUtils.getCasType(userName, pwd);
        UserLogUtils.d("start login : %d", System.currentTimeMillis());
        // Posts login stage 0 on the "key_login" bus; rmdsLogin posts stage 2 once the ticket
        // arrives.
        LiveDataBus.get("key_login", LoginBean.class).postValue(new LoginBean(0));
        // Each flatMap runs only after the previous step emits; an error at any step skips the
        // remaining steps and goes straight to onError.
        CasService.casLogin(userName, pwd, CasUtils.getServiceId(casType))
                .flatMap(value -> {
                    // The cached H5 token is dropped once CAS login succeeds, before the RMDS user
                    // is loaded.
                    H5Service.clear();
                    // Request type 2 is passed because isLoginSuccess accepts no other value.
                    return rmdsLogin(value, userName, pwd, 2, casType);
                })
                .flatMap(userBean -> {
                    CourierUserInfoBean courierUserInfoBean = userBean.getRes();
                    ComRequestManager.setSgsDistCode(courierUserInfoBean.getDistCode());
                    // The new flags are combined with the current ones, so the checks below see
                    // the result of this user's info.
                    loginStatus = UserUtils.markLoginStatus(courierUserInfoBean, loginStatus);
                    UserLogUtils.d("UserService.login()-1-loginStatus: " + loginStatus);
                    return Observable.just(userBean);
                })
                .flatMap(new Function<UserBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UserBean userBean) {
                        //判断是否需要渠道包升级
                        if ((loginStatus & 2) != 0) {
                            return Observable.just(false);
                        } else if ((loginStatus & 0x200) != 0) {
                            return Observable.just(false);
                        } else {
                            return AppPackageUpdater.getInstance().getLatestVersionByScopeNew();
                        }
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean isUpdate) {
                        // A null result counts as "no update" and does not fail the unboxing.
                        if (isUpdate != null && isUpdate) {
                            loginStatus |= 0x400;
                        }
                        return Observable.just("success");
                    }
                })
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) {
                        // When bit 2 is set, the listener receives "loginSidFreeze" instead of
                        // "success". The status value it receives carries the same bit.
                        if ((loginStatus & 2) != 0) {
                            return Observable.just("loginSidFreeze");
                        }
                        UserLogUtils.d("zip end : %d", System.currentTimeMillis());
                        return Observable.just("success");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        UserLogUtils.d("onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        UserLogUtils.d("login onNext : %s, %d", s, System.currentTimeMillis());
                        UserUtils.sfGatherPoint(casType);
                        UserLogUtils.d("UserService.login()-2-loginStatus: " + loginStatus);
                        listener.success(s, loginStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException supplies its own error code; any other throwable uses
                        // its message as the code as well.
                        if (e instanceof BaseException) {
                            listener.error(((BaseException) e).getErrCode(), CasErrorFlag.errorMsgConvert(e.getMessage()));
                        } else {
                            listener.error(e.getMessage(), CasErrorFlag.errorMsgConvert(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        UserLogUtils.d("login onComplete");
                    }
                });
    }

    /**
     * Loads RMDS user info with the service ticket. It fails with code 9 (description suffix
     * "-0003") when the openId or the stored token is empty, or when isLoginSuccess rejects the
     * reply. Otherwise it saves the user, notifies the MDM and app-store receivers, and emits the
     * same bean.
     */
    private Observable<UserBean> rmdsLogin(String loginStResponse,
                                           String userName,
                                           String pwd,
                                           int loginRequestType,
                                           String type) {
        LiveDataBus.get("key_login", LoginBean.class).postValue(new LoginBean(2));
        return getRmdsUserInfo(userName, loginStResponse)
                .flatMap(userInfo -> {
                    Observable<UserBean> mResult;
                    if (TextUtils.isEmpty(userInfo.getOpenId())
                            || TextUtils.isEmpty(TokenManager.getToken())
                            || !isLoginSuccess(userInfo, loginRequestType)) {
                        int errorCode = 9;
                        mResult = Observable.error(new BaseException("" + errorCode,
                                CasErrorFlag.getErrorDesc(errorCode) + "-0003"));
                    } else {
                        if (null != userInfo && null != userInfo.getRes()) {
                            UserLogUtils.d(userInfo.getRes().toString());
                        }
                        RmdsService.saveUserInfo(userInfo, loginRequestType, userName, pwd, type);
                        BroadcastUtils.sendBroadcastToMDM(userName);
                        BroadcastUtils.sendBroadcast2AppStore(userName);
                        mResult = Observable.just(userInfo);
                    }
                    return mResult;
                });
    }

    public Observable<GetUserInfoRsBean> getCasUserInfo() {
        return CasService.getCasUserInfo();
    }

    public Observable<SendPhoneMessageRsBean> casSendPhoneMessage(String modifyPhone) {
        return CasService.sendPhoneMessageV3(modifyPhone);
    }

    public Observable<ModifyPhoneRsBean> casModifyPhone(String smsCode, String modifyPhone) {
        return CasService.modifyPhone(smsCode, modifyPhone);
    }

    public String getCacheCasTGC(String userName) {
        return CasService.getCacheCasTGC(userName);
    }

    //关联系统获取ST
    public Observable<String> getTicket(String systemUrl) {
        return CasService.getTicket(systemUrl);
    }

    /**
     * Accepts only request type 2 with a non-null result that has a non-empty username.
     */
    private static boolean isLoginSuccess(UserBean response, int loginType) {
        return loginType == 2 && (response.getRes() != null)
                && !TextUtils.isEmpty(response.getRes().getUsername());
    }

    //获取Rmds基本信息
    public Observable<UserBean> getRmdsUserInfo(String userName, String st) {
        return RmdsService.getRmdsUserInfo(userName, st);
    }

    /**
     * Reads and writes the static flag held by RmdsService, so every caller shares one value.
     */
    public boolean isAccountPhone() {
        return RmdsService.isAccountPhone;
    }

    public void setAccountPhone(boolean isAccountPhone) {
        RmdsService.isAccountPhone = isAccountPhone;
    }

    public void saveH5Token(String h5Token) {
        H5Service.setToken(h5Token);
    }

    public String getH5TokenSync() {
        return H5Service.getTokenSync();
    }

    public void clearH5Token() {
        H5Service.clear();
    }

    public Observable<String> getH5TokenAsync() {
        return H5Service.getH5TokenAsync();
    }


    /**
     * Holder idiom: the instance is built when InstanceHolder is first loaded, which the JVM does
     * once and thread-safely.
     */
    public static UserService getInstance() {
        return InstanceHolder.userService;
    }

    private static class InstanceHolder {
        public static final UserService userService = new UserService();
    }

}
