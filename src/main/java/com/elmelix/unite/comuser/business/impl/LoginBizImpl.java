/*
 * Runs the CAS sign-in flows behind LoginBiz as RxJava chains and hands the ticket, token and
 * cache calls to a LoginModel. A password login turns a TGC into a service ticket and the ticket
 * into a UserBean. It then checks that result and persists it through saveUserInfo. Auto-login
 * rebuilds the same chain from the remembered account and password, and h5Login and the plugin
 * methods trade a ticket for other tokens. User state lives in the UserInfoManager singleton, and
 * saveUserInfo reads and clears the static isAccountPhone flag. The Observable.create sources run
 * their checks only when subscribed.
 */
package com.elmelix.unite.comuser.business.impl;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.utils.AppInfoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class LoginBizImpl implements LoginBiz {

    /**
     * Created in the constructor, so each LoginBizImpl works with its own LoginModelImpl instance.
     */
    private LoginModel loginModel;
    /**
     * Static, so it is shared across all instances. saveUserInfo resets it to false after every
     * save, so a caller must set it just before the save it is meant to affect.
     */
    public static boolean isAccountPhone = false;

    public LoginBizImpl() {
        loginModel = new LoginModelImpl();
    }

    @Override
    public Observable<String> getCasTgcForCache() {
        // Checks run in order on subscription: logged-in state, then the last account, then the
        // cached TGC for that account. The first failure emits an AppDataException with a
        // localized message and stops; otherwise the TGC is emitted and the stream completes.
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                boolean isLogin = UserInfoManager.getInstance().isLogin();
                if (!isLogin) {
                    emitter.onError(new AppDataException(ResUtil.getString(R.string.error_user_not_login)));
                    return;
                }

                String username = UserInfoManager.getInstance().getLastLoginAccount();
                if (StringUtils.isBlank(username)) {
                    emitter.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_user_empty)));
                    return;
                }

                String tgc = loginModel.getCasTGC(username);
                if (StringUtils.isBlank(tgc)) {
                    emitter.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_tg_empty)));
                    return;
                }

                emitter.onNext(tgc);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<String> getCasTgc(String username, String password, int loginFlag, String casType) {
        // Passes straight through to the model; the TGC it yields is what login takes as its first
        // argument.
        return loginModel.getLoginInfoTGC(username, password, loginFlag, casType);
    }

    @Override
    public Observable<UserBean> login(String tgc, final String username, final String password, final int loginFlag, final String casType) {
        // The password is replaced by asterisks in this log line, while the TGC is logged as it
        // is.
        UserLogUtils.d("获取Ticket-LoginBizImpl.login()-人员信息获取Ticket-start=\n username: %s\n password: %s\n casType: %s\n loginFlag: %d\n tgc: %s\n", username, "******", casType, loginFlag, tgc);
        // Posts progress stage 1 on the key_login bus before the ticket request; stage 2 follows
        // once a ticket arrives.
        LiveDataBus.get("key_login", LoginBean.class).postValue(new LoginBean(1));
        return loginModel.getTicket(tgc).flatMap(new Function<String, Observable<UserBean>>() {

            @Override
            public Observable<UserBean> apply(final String st) throws Exception {
                LiveDataBus.get("key_login", LoginBean.class).postValue(new LoginBean(2));
                return loginModel.getCasAuthInfo(username, st);
            }
        }).flatMap(new Function<UserBean, Observable<UserBean>>() {

            @Override
            public Observable<UserBean> apply(UserBean userInfo) throws Exception {
                // Rejects the result when openId or the stored token is empty or isLoginSuccess
                // fails. Because isLoginSuccess requires loginFlag 2, a call with loginFlag 1
                // always ends here with an error.
                if (TextUtils.isEmpty(userInfo.getOpenId()) || TextUtils.isEmpty(TokenManager.getToken()) || !isLoginSuccess(userInfo, loginFlag)) {
                    // The code is the string "9" and the message ends in "-0003", which
                    // CasErrorFlag.errorMsgConvert later rewrites into the user-info failure hint
                    // or shrinks to dots.
                    BaseException exception = new BaseException("" + CasErrorFlag.ErrorCode.errorCode_failedLogin, CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0003");
                    return Observable.error(exception);
                }
                if (userInfo != null && userInfo.getRes() != null) {
                    UserLogUtils.d(userInfo.getRes().toString());
                }
                // State is saved first, then the username is broadcast to MDM and the app store,
                // and only then is the bean emitted downstream.
                saveUserInfo(userInfo, loginFlag, username, password, casType);
                loginModel.sendBroadcastToMDM(username);
                loginModel.sendBroadcast2AppStore(username);
                return Observable.just(userInfo);
            }
        });
    }


    @Override
    public Observable<String> h5Login(final String tgc) {
        UserLogUtils.d("获取Ticket---LoginBizImpl---h5Login()---H5获取Ticket---start===\ntgc: %s\n",tgc);
        // The TGC is exchanged for a service ticket, and flatMap then trades that ticket for an H5
        // token; an error in either step ends the stream.
        Observable<String> observable = loginModel.getTicket(tgc);
        return observable.flatMap(new Function<String, Observable<String>>() {

            @Override
            public Observable<String> apply(String st) throws Exception {
                return  loginModel.getH5Token(st);
            }
        });
     }

    @Deprecated
    @Override
    public Observable<String> pluginLoginWithToken(String username, String password, int loginSysFlag, final String pluginSysUrl, final String appKey, final String appSecret) {
        // Null is passed as the plugin system URL for the ticket step, while pluginSysUrl, appKey
        // and appSecret are used only in the token step.
        Observable<String> observable = loginModel.getPluginTicket(username, password, loginSysFlag, null);
        return observable.flatMap(new Function<String, Observable<String>>() {

            @Override
            public Observable<String> apply(String st) throws Exception {
                return  loginModel.getPluginToken(st, pluginSysUrl, appKey, appSecret);
            }
        });
    }


    /**
     * @param username 用户名
     * @param password 密码
     * @param loginSysFlag 业务类型
     * @param pluginSysUrl 插件系统地址
     * @return 返回的是一个字符串
     */
    @Override
    public Observable<String> pluginTicketOther(String username, String password, int loginSysFlag, final String pluginSysUrl) {
        // Unlike pluginLoginWithToken, the plugin URL goes to the ticket request, and the raw
        // ticket is returned with no token exchange.
        return loginModel.getPluginTicket(username, password, loginSysFlag, pluginSysUrl);
    }

    /**
     * True only for loginFlag 2 with a response body that carries a non-empty username.
     */
    private boolean isLoginSuccess(UserBean userInfo, int loginFlag) {
        return loginFlag == 2 && userInfo.getRes() != null && !TextUtils.isEmpty(userInfo.getRes().getUsername());
    }

    @Override
    public void saveUserInfo(UserBean userInfo, int loginFlag, final String username, String password, String casType) {
        // Both the current and the last login flag are written; autoLogin later reads the last one
        // back.
        UserInfoManager.getInstance().setLoginFlag(loginFlag);
        UserInfoManager.getInstance().setLastLoginFlag(loginFlag);
        UserInfoManager.getInstance().setUserBean(userInfo);
        // Login time is stored as a millisecond epoch string.
        UserInfoManager.getInstance().setLoginTime(String.valueOf(System.currentTimeMillis()));
        // Any casType other than faceId, including the emp value autoLogin passes, also stores the
        // password under the username; faceId logins keep only the account and employee number.
        if (!"faceId".equals(casType)) {
            UserInfoManager.getInstance().setLastAccountAndEmp(username, userInfo.getRes().getEmpNum());
            UserInfoManager.getInstance().setPassword(username, password);
        }else  {
            if(isAccountPhone) {
                userInfo.getRes().getDigitalMobile();
            }
            UserInfoManager.getInstance().setLastAccountAndEmp(username, userInfo.getRes().getEmpNum());
        }
        isAccountPhone = false;
        // Analytics collection is re-initialized on every save and tagged with the username.
        SfGatherHelper.getInstance().init(AppContext.getAppContext(), HostManagerUtil.getHostSfgatherServerUrl(), null, null, AppInfoUtil.isDebug());
        SfGatherHelper.getInstance().setUid(username);
    }

    @Override
    public void rememberPassword(String userName, boolean remember) {
        UserInfoManager.getInstance().setRemindPassword(userName, remember);
    }

    @Override
    public Observable<String> verifyUsername(String username) {
        return loginModel.verifyUsername(username);
    }

    @Override
    public Observable<UserBean> autoLogin(){
        // Each step feeds the next: the remembered TGC, then the model's auto-login yielding a
        // user name and service ticket, then user info, then saveUserInfo. Unlike login, no
        // openId, token or loginFlag check is applied.
        return getTgc().flatMap(new Function<String, Observable<CasLoginInfo>>() {
            @Override
            public Observable<CasLoginInfo> apply(String tgc) throws Exception {
                return loginModel.autoLogin(tgc);
            }
        }).flatMap(new Function<CasLoginInfo, Observable<UserBean>>() {
            @Override
            public Observable<UserBean> apply(CasLoginInfo loginInfo) throws Exception {
                return loginModel.getCasAuthInfo(loginInfo.getUserName(), loginInfo.getSt());
            }
        }).flatMap(new Function<UserBean, Observable<UserBean>>() {
            @Override
            public Observable<UserBean> apply(UserBean userInfo) throws Exception {
                if (userInfo != null && userInfo.getRes() != null) {
                    UserLogUtils.d(userInfo.getRes().toString());
                }
                // Reuses the stored last flag, account and password, so the saved values are
                // written back over themselves. casType emp selects the branch of saveUserInfo
                // that stores the password.
                saveUserInfo(userInfo, UserInfoManager.getInstance().getLastLoginFlag(),
                        UserInfoManager.getInstance().getLastLoginAccount(),
                        UserInfoManager.getInstance().getPassword(UserInfoManager.getInstance().getLastLoginAccount()), "emp");
                return Observable.just(userInfo);
            }
        });
    }

    private  Observable<String> getTgc() {
        // Proceeds only for an account that has remember-password set.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String username = UserInfoManager.getInstance().getLastLoginAccount();
                String password = UserInfoManager.getInstance().getPassword(username);
                boolean isRemindPsd = UserInfoManager.getInstance().isRemindPassword(username);
                //判断是否自动登录
                if (!isRemindPsd) {
                    emitter.onError(new AppDataException(ResUtil.getString(R.string.error_user_not_autologin)));
                    return;
                }

                // A missing account or password turns remember-password off, so the next
                // auto-login attempt stops at the first check instead.
                if (StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
                    UserInfoManager.getInstance().setRemindPassword(username, false);
                    emitter.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_user_empty)));
                    return;
                }

                // The TGC is read from the model's cache for this account; a blank one fails the
                // chain with the tg-empty message.
                String tgc = loginModel.getCasTGC(username);
                if (StringUtils.isBlank(tgc)) {
                    emitter.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_tg_empty)));
                    return;
                }
                emitter.onNext(tgc);
            }
        });
    }

}
