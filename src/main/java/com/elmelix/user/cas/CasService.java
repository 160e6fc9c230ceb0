/*
 * Adapts the CAS login SDK's callback API to RxJava Observables for login, service tickets, user
 * info and phone-number changes. init must run first: it fills the static loginService that every
 * request method uses, then starts an asynchronous device-id fetch. casLogin chains the
 * configuration request and the app login, and emits the service ticket. Each request turns a
 * non-success status into a BaseException carrying that status and its description, and turns a
 * network failure into one via netErrorAdapter. On success each emits a single value and never
 * calls onComplete. The ticket-granting cookie is cached in shared preferences per user name,
 * under a key built from the "tgc" prefix.
 */
package com.elmelix.user.cas;

import android.content.Context;
import android.text.TextUtils;

import com.solrodor.sdk_login.LoginClient;
import com.solrodor.sdk_login.bean.re.AppLoginBean;
import com.solrodor.sdk_login.bean.rs.AppGetConfigureRsBean;
import com.solrodor.sdk_login.bean.rs.AppLoginRsBean;
import com.solrodor.sdk_login.bean.rs.GetUserInfoRsBean;
import com.solrodor.sdk_login.bean.rs.GrantServiceTicketRsBean;
import com.solrodor.sdk_login.bean.rs.MessageValidateRsBean;
import com.solrodor.sdk_login.bean.rs.ModifyPhoneRsBean;
import com.solrodor.sdk_login.bean.rs.SendMessageRsBean;
import com.solrodor.sdk_login.bean.rs.SendPhoneMessageRsBean;
import com.solrodor.sdk_login.net.HttpReply;
import com.solrodor.sdk_login.service.AuthFetchDeviceIdHandler;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.service.impl.CasLoginSdk;
import com.solrodor.sdk_login.service.impl.CasLoginSdkInitBean;
import com.solrodor.sdk_login.service.serverinterface.applogin.VerifyDialogListener;
import com.solrodor.sdk_login.service.utils.CasLoginMode;
import com.solrodor.sdk_login.service.utils.CasLoginWifiMode;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.user.cas.config.CasConfig;
import com.elmelix.user.cas.utils.CasErrorCodeUtils;
import com.elmelix.user.cas.utils.CasUtils;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;

public class CasService {
    /**
     * Shared-preferences key prefix; for user "u123" the key is "tgcu123".
     */
    private static final String TGC = "tgc";

    /**
     * Null until init runs; only getFgDeviceId checks for that, and every other request
     * dereferences it directly.
     */
    private static LoginService loginService;

    /**
     * The configuration reply is used only for its side effects on CasConfig; the login reply is
     * reduced to its service ticket (getSt). amtId is passed only to the configuration request.
     */
    public static Observable<String> casLogin(String userName, String pwd, String amtId) {
        return initLoginConfigure(amtId)
                .flatMap(bean -> appLogin(userName, pwd))
                .flatMap(bean -> Observable.just(bean.getSt()));
    }

    /**
     * Configures a separate SDK singleton, CasLoginSdk, in API login mode. A debug build selects
     * the test environment URL and marks it as non-production.
     */
    public static void initCasV2(Context context) {
        boolean isDebug = AppInfoUtil.isDebug();
        CasLoginSdk.getInstance().init(new CasLoginSdkInitBean.Builder()
                .builderContext(context)
                .builderLoginMode(CasLoginMode.API)
                .builderWifiMode(CasLoginWifiMode.NORMAL)
                .builderEnvUrl(isDebug?"https://cas-sit.courier.example/cas" : "https://cas.courier.example/cas")
                .builderProduct(!isDebug)
                .build());
    }

    /**
     * The order matters: the service must be fetched and initialised with the CAS host before
     * getFgDeviceId can use it.
     */
    public static void init() {
        loginService = LoginClient.getService(LoginService.class);
        loginService.init(HostManagerUtil.getNewCasHost(), AppContext.getAppContext());
        getFgDeviceId();
    }

    /**
     * Stays empty until the asynchronous fetch succeeds. A failed fetch only logs and keeps the
     * previous value.
     */
    public static String fgDeviceId = "";

    /**
     * Does nothing if init has not set loginService; otherwise the result arrives later through
     * the handler.
     */
    public static void getFgDeviceId() {
        if (null != loginService) {
            loginService.getFGDeviceId(AppContext.getAppContext(), new AuthFetchDeviceIdHandler() {
                @Override
                public void onFetchDeviceIdSuccess(String s) {
                    UserLogUtils.d("[cas登录][getFgDeviceId][result: %s]", s);
                    fgDeviceId = s;
                }

                @Override
                public void onFetchDeviceIdFailed(String s) {
                    UserLogUtils.d("[cas登录][getFgDeviceId][ error result: %s]", s);
                }
            });
        }
    }


    // 获取缓存TGC
    public static String getCacheCasTGC(String userName) {
        // Returns the value stored by setCasTGC after a successful appLogin.
        return SharePreferencesUtil.getString(AppContext.getAppContext(), TGC + userName);
    }

    ////////////////////////////////////CAS登录请求接口start/////////////////////////////////////////////////

    // 0.1 获取配置信息
    public static Observable<AppGetConfigureRsBean> initLoginConfigure(String amtId) {
        // The request is sent anew on each subscription. Transition and routing are saved to
        // CasConfig before the status check, so they are updated even when the status is a
        // failure.
        return Observable.create(emitter -> loginService.initLoginConfigure(amtId, new HttpReply<AppGetConfigureRsBean>() {
            @Override
            public void onFinished(AppGetConfigureRsBean appGetConfigureResponse) {
                String result = GsonUtils.bean2Json(appGetConfigureResponse);
                UserLogUtils.d("[cas登录][CasService.initLoginConfigure][onFinished][result: %s]", result);
                CasConfig.setTransition(appGetConfigureResponse.getTransition());
                CasConfig.setRouting(appGetConfigureResponse.getRouting());

                if (!CasUtils.isSuccess(appGetConfigureResponse.getStatus())) {
                    emitter.onError(new BaseException(appGetConfigureResponse.getStatus(),
                            CasErrorCodeUtils.errorDesc(appGetConfigureResponse.getStatus())));
                } else {
                    emitter.onNext(appGetConfigureResponse);
                }
            }

            @Override
            public void onError(Exception exception) {
                UserLogUtils.d("[cas登录][CasService.initLoginConfigure][onError][Exception: %s]", exception);
                emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exception)));
            }
        }));
    }

    // 0.2 获取登录ST
    private static Observable<AppLoginRsBean> appLogin(final String userName, final String pwd) {
        // Builds the login request for account type "emp". It targets the CAS login system host,
        // passes the device id from getDeviceId, leaves the verify code and its type empty, and
        // does not use a custom verification dialog.
        return Observable.create(emitter -> {
            AppLoginBean appLoginBean = new AppLoginBean.Builder()
                    .builderUserName(userName)
                    .builderPassword(pwd)
                    .builderService(HostManagerUtil.getHostForCasLoginSystem())
                    .builderAcctype("emp")
                    .builderDeviceId(getDeviceId())
                    .builderCustomVerifyDialog(false)
                    .builderDialogTheme(R.style.dialog)
                    .builderVerifyCode("")
                    .builderVerifyCodeType("")
                    .builderVerifyDialogListener(new VerifyDialogListener() {

                        // The SDK's verification-dialog events are accepted and ignored, so a
                        // verification step produces no action here.
                        @Override
                        public void needVerifyDialog(boolean needShowCloseButton, AppLoginRsBean appLoginRsBean) {

                        }

                        @Override
                        public void needRefreshVerifyDialog(boolean needShowCloseButton, AppLoginRsBean appLoginRsBean) {

                        }

                        @Override
                        public void needHideVerifyDialog(AppLoginRsBean appLoginRsBean) {

                        }

                        @Override
                        public void sdkDefaultVerifyDialogShow() {

                        }

                        @Override
                        public void sdkDefaultVerifyDialogClosed() {

                        }

                        @Override
                        public void sdkDefaultCaptchaSlideError() {

                        }
                    })
                    .builderHttpReply(new HttpReply<AppLoginRsBean>() {
                        @Override
                        public void onFinished(AppLoginRsBean appLoginResponse) {
                            // The password is replaced by a mask in both log lines; only the user
                            // name and the reply are written.
                            UserLogUtils.d(
                                    "appLogin userName=%s  pwd=%s  , result=%s",
                                    userName, "******", GsonUtils.bean2Json(appLoginResponse));
                            String result = GsonUtils.bean2Json(appLoginResponse);
                            // The password change time is recorded only when the reply carries a
                            // non-empty value, so an empty field never overwrites a stored date.
                            if (!TextUtils.isEmpty(appLoginResponse.getPwdChangedTime())) {
                                UserInfoManager.getInstance().setPwdExpireDate(userName, appLoginResponse.getPwdChangedTime());
                            }
                            UserLogUtils.d("[cas登录] [CasService.appLogin] [onFinished] [result: %s, username: %s, password: %s]",
                                    result, userName, "******");

                            boolean isSuccess = CasUtils.isSuccess(appLoginResponse.getStatus());
                            if (!isSuccess) {
                                // The "-0001" suffix marks a failure at this step, as opposed to
                                // the "-0003" RMDS check in UserService.
                                emitter.onError(new BaseException(appLoginResponse.getStatus(), CasErrorCodeUtils.errorDesc(appLoginResponse.getStatus()) + "-0001"));
                            } else {
                                // 缓存TGC
                                setCasTGC(userName, appLoginResponse.getTgt());
                                // Emitting after the TGC is stored means later steps can already
                                // read it through getCacheCasTGC.
                                emitter.onNext(appLoginResponse);
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            UserLogUtils.d(
                                    "[cas登录] [CasService.appLogin] [onError] [username: %s, password: %s, Exception: %s]",
                                    userName, "******", exception.getLocalizedMessage());
                            emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exception)));
                        }

                    })
                    .build();


            // The request goes out only when the Observable is subscribed, and it goes out again
            // on each new subscription.
            loginService.appLogin(appLoginBean);
        });


    }
    ////////////////////////////////////CAS登录请求接口end/////////////////////////////////////////////////

    ////////////////////////////////////关联系统START/////////////////////////////////////////////////

    // 1.1 向当前CAS认证中心请求ST（ServiceTicket）
    public static Observable<String> getTicket(String systemUrl) {
        // An empty or null systemUrl falls back to the CAS login system host, which is the same
        // service appLogin uses.
        return Observable.create(emitter -> loginService.grantServiceTicket(TextUtils.isEmpty(systemUrl) ? getService() : systemUrl, getDeviceId(), new HttpReply<GrantServiceTicketRsBean>() {
            @Override
            public void onFinished(GrantServiceTicketRsBean grantServiceTicketRsBean) {
                String result = GsonUtils.bean2Json(grantServiceTicketRsBean);
                UserLogUtils.d("[cas登录] [CasService.grantServiceTicket] [onFinished] [systemUrl: %s, result: %s]",
                        systemUrl, result);

                if (!CasUtils.isSuccess(grantServiceTicketRsBean.getStatus())) {
                    // On a failed status, the status code is used; on success, an empty ST
                    // yields the fixed code "st is empty".
                    emitter.onError(new BaseException(grantServiceTicketRsBean.getStatus(),
                            CasErrorCodeUtils.errorDesc(grantServiceTicketRsBean.getStatus())));
                } else if (TextUtils.isEmpty(grantServiceTicketRsBean.getSt())) {
                    emitter.onError(new BaseException("st is empty", "st is empty"));
                } else {
                    // Emits only the ticket string, not the whole reply.
                    emitter.onNext(grantServiceTicketRsBean.getSt());
                }
            }

            @Override
            public void onError(Exception exception) {
                UserLogUtils.d("[cas登录] [CasService.grantServiceTicket] [onError] [systemUrl: %s, Exception: %s]",
                        systemUrl, exception.getLocalizedMessage());
                emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exception)));
            }
        }));
    }
    ////////////////////////////////////关联系统END/////////////////////////////////////////////////

    ////////////////////////////////////个人信息START/////////////////////////////////////////////////

    // 获取用户信息
    public static Observable<GetUserInfoRsBean> getCasUserInfo() {
        // On success it emits the SDK reply unchanged, unlike the phone methods below.
        return Observable.create(emitter -> loginService.getUserInfo(new HttpReply<GetUserInfoRsBean>() {
            @Override
            public void onFinished(GetUserInfoRsBean mGetUserInfoRsBean) {
                String result = GsonUtils.bean2Json(mGetUserInfoRsBean);
                UserLogUtils.d("[cas登录][getUserInfo 获取用户信息][onFinished][result: %s]", result);

                if (!CasUtils.isSuccess(mGetUserInfoRsBean.getStatus())) {
                    emitter.onError(new BaseException(mGetUserInfoRsBean.getStatus(),
                            CasErrorCodeUtils.errorDesc(mGetUserInfoRsBean.getStatus())));
                } else {
                    emitter.onNext(mGetUserInfoRsBean);
                }
            }

            @Override
            public void onError(Exception exception) {
                UserLogUtils.d("[cas登录][getUserInfo 获取用户信息][onError][Exception: %s]", exception.getLocalizedMessage());
                emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exception)));
            }
        }));
    }

    ////////////////////////////////////个人信息END/////////////////////////////////////////////////

    //修改手机号功能
    ////////////////////////////////////修改手机号START///////////////////////////////////////////////////

    // 2.2 发送验证码消息
    public static Observable<SendPhoneMessageRsBean> sendPhoneMessage(String modifyPhone) {
        // Routes to the V2 request; UserService uses V3 instead.
        return sendPhoneMessageV2(modifyPhone);
    }

    // 2.2 发送验证码消息
    public static Observable<SendPhoneMessageRsBean> sendPhoneMessageV2(String modifyPhone) {
        // Sends the fixed type "PHONE" rather than the number itself; modifyPhone is only logged.
        // On success it emits a new empty SendPhoneMessageRsBean, not the server reply.
        return Observable.create(emitter -> loginService.sendMessage(getType(),
                new HttpReply<SendMessageRsBean>() {
                    @Override
                    public void onFinished(SendMessageRsBean sendMessageRsBean) {
                        String result = GsonUtils.bean2Json(sendMessageRsBean);
                        UserLogUtils.d("[cas登录][sendPhoneMessage发送验证码消息][onFinished]"
                                        + "[modifyPhone: %s, result: %s]", modifyPhone, result);

                        if (!CasUtils.isSuccess(sendMessageRsBean.getStatus())) {
                            emitter.onError(new BaseException(sendMessageRsBean.getStatus(),
                                    CasErrorCodeUtils.errorDesc(sendMessageRsBean.getStatus())));
                        } else {
                            emitter.onNext(new SendPhoneMessageRsBean());
                        }
                    }

                    @Override
                    public void onError(Exception exp) {
                        UserLogUtils.d("[cas登录][sendPhoneMessage发送验证码消息][onError]"
                                + "[modifyPhone: %s, Exception: %s]", modifyPhone, exp.getLocalizedMessage());
                        emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exp)));
                    }
                }));
    }

    // 2.2 发送验证码消息
    public static Observable<SendPhoneMessageRsBean> sendPhoneMessageV3(String modifyPhone) {
        // Passes the new number to the SDK. On success it also emits a new empty bean, so callers
        // learn only success or failure.
        return Observable.create(emitter -> loginService.sendPhoneMessage(modifyPhone,
                new HttpReply<SendPhoneMessageRsBean>() {
                    @Override
                    public void onFinished(SendPhoneMessageRsBean result) {
                        String requestResult = GsonUtils.bean2Json(result);
                        UserLogUtils.d("[cas登录][sendPhoneMessage发送验证码消息][onFinished]"
                                        + "[modifyPhone: %s, result: %s]", modifyPhone, requestResult);

                        if (!CasUtils.isSuccess(result.getStatus())) {
                            emitter.onError(new BaseException(result.getStatus(),
                                    CasErrorCodeUtils.errorDesc(result.getStatus())));
                        } else {
                            emitter.onNext(new SendPhoneMessageRsBean());
                        }
                    }

                    @Override
                    public void onError(Exception exp) {
                        UserLogUtils.d("[cas登录][sendPhoneMessage发送验证码消息][onError]"
                                + "[modifyPhone: %s, Exception: %s]", modifyPhone, exp.getLocalizedMessage());
                        emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exp)));
                    }
                }));
    }


    // 2.3 校验验证码
    public static Observable<ModifyPhoneRsBean> modifyPhone(String smsCode, String modify) {
        // This is the path UserService.casModifyPhone takes.
        return modifyPhoneV2(smsCode, modify);
    }

    // 2.3 校验验证码
    public static Observable<ModifyPhoneRsBean> modifyPhoneV2(String smsCode, String modify) {
        // Sends only the SMS code and the device id for validation; the new number appears only in
        // the logs. On success it emits a new empty ModifyPhoneRsBean.
        return Observable.create(emitter ->
                loginService.validateMessage(smsCode, getDeviceId(), new HttpReply<MessageValidateRsBean>() {
                    @Override
                    public void onFinished(MessageValidateRsBean mMessageValidateRsBean) {
                        String result = GsonUtils.bean2Json(mMessageValidateRsBean);
                        UserLogUtils.d("[cas登录][CasService.modifyPhone][onFinished]"
                                        + "[smsCode: %s, modifyPhone: %s, result: %s]",
                                smsCode, modify, result);

                        if (!CasUtils.isSuccess(mMessageValidateRsBean.getStatus())) {
                            emitter.onError(new BaseException(mMessageValidateRsBean.getStatus(),
                                    CasErrorCodeUtils.errorDesc(mMessageValidateRsBean.getStatus())));
                        } else {
                            emitter.onNext(new ModifyPhoneRsBean());
                        }
                    }

                    @Override
                    public void onError(Exception exp) {
                        UserLogUtils.d("[cas登录][CasService.modifyPhone][onError]"
                                        + "[smsCode: %s, modifyPhone: %s, Exception: %s]",
                                smsCode, modify, exp.getLocalizedMessage());
                        emitter.onError(new BaseException(CasErrorCodeUtils.netErrorAdapter(exp)));
                    }
                }));
    }
    ////////////////////////////////////修改手机号END///////////////////////////////////////////////////

    ////////////////////////////////////公共方法START/////////////////////////////////////////////////
    private static String getType() {
        // Fixed message type used by sendPhoneMessageV2.
        return "PHONE";
    }

    private static String getService() {
        return HostManagerUtil.getHostForCasLoginSystem();
    }

    /**
     * Stores under the same per-user key that getCacheCasTGC reads and clearCasTGC removes.
     */
    public static void setCasTGC(String userName, String tgc) {
        SharePreferencesUtil.putString(AppContext.getAppContext(), TGC + userName, tgc);
    }


    public static void clearCasTGC(String userName) {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), TGC + userName);
    }


    /**
     * Reads the device id twice, once for the log and once for the return value. This id is
     * separate from fgDeviceId, and it is what appLogin, getTicket and modifyPhoneV2 send.
     */
    public static String getDeviceId() {
        UserLogUtils.d("[cas登录] [CasService] [getDeviceId: %s]",
                DeviceUtils.getDeviceId(AppContext.getAppContext()));
        return DeviceUtils.getDeviceId(AppContext.getAppContext());
    }
    ////////////////////////////////////公共方法END/////////////////////////////////////////////////
}
