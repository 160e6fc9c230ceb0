/*
 * Implements the CAS login steps as RxJava Observables: a username and password yield a
 * ticket-granting ticket (TGC), a TGC yields a service ticket (ST), and an ST is exchanged for
 * courier user info, an H5 token or a plugin token. Each network method wraps a callback API in
 * Observable.create, so no request is sent until subscription, and the callback pushes its result
 * or an exception into the emitter. Several failure messages end in a suffix from -0001 to -0004
 * that marks the step that failed. TGCs are cached per user, and two methods announce user changes
 * by system broadcast.
 */
package com.elmelix.unite.comuser.model.impl;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.AppJsonException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.UserHttpRequest;
import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.utils.AesUtil;
import com.elmelix.unite.comuser.utils.CasLoginUtils;
import com.elmelix.unite.comuser.utils.LoginStatistics;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.user.UserService;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {

    /**
     * JSON key for the numeric CAS error code, read from failure responses by getLoginInfoTGC and
     * errorMsg.
     */
    private static final String ERROR_CODE = "errorCode";
    /**
     * Prefix of the per-user preference key for the cached TGC; for user "alice" the key is
     * "tgcalice".
     */
    String TGC = "tgc";

    /**
     * The LoginBean(0) post to the "key_login" bus happens when this method is called, before any
     * subscriber exists; the CAS login itself starts only on subscribe.
     */
    @Override
    public Observable<String> getLoginInfoTGC(final String username, final String password, int loginSysFlag, final String casType) {
        LiveDataBus.get("key_login", LoginBean.class).postValue(new LoginBean(0));
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                LoginStatistics.logStart("getLoginInfoTGC");
                CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(), HostManagerUtil.getHostForCasLoginSystem())
                        .doCasLogin(username, password, casType, new CasLoginUtils.CasLoginCallBack() {
                            @Override
                            public void onSuccessResponse(JSONObject jsonObject) {
                                // Only a mask is logged for the response body, so the TGC never
                                // reaches the statistics log.
                                LoginStatistics.logSuccessEnd("getLoginInfoTGC.onSuccessResponse", "result:::" + (jsonObject==null?"":"***"));
                                // optString returns an empty string when "TGC" is absent, so the
                                // isEmpty check below covers both a missing and a blank value.
                                String tgc = jsonObject.optString("TGC");
                                if (!StringUtils.isEmpty(tgc)) {
                                    emitter.onNext(tgc);
                                } else {
                                    UserLogUtils.d("获取TGC---LoginModelImpl---getLoginInfoTGC()---failure---TGC is null===\n"
                                                    + "url: %s\n, username: %s\n, password: %s\n, casType: %s\n, jsonObject: %s\n",
                                            loginSysFlag, username, "***", casType, jsonObject.toString()
                                    );
                                    // A response without a TGC is reported the same way as a null
                                    // failure response: code 9 with suffix -0001.
                                    BaseException exception = new BaseException(9 + "", CasErrorFlag.getErrorDesc(9)+"-0001");
                                    emitter.onError(exception);
                                }
                            }

                            @Override
                            public void onFailResponse(JSONObject jsonObject) {
                                LoginStatistics.logFailEnd("getLoginInfoTGC.onFailResponse", "errorMsg:::" + (jsonObject == null ? "" : jsonObject.toString()));
                                BaseException exception;
                                if (jsonObject == null) {
                                    exception = new BaseException(9 + "", CasErrorFlag.getErrorDesc(9)+"-0001");
                                } else {
                                    // optInt yields 0 when the key is missing or not numeric, so
                                    // such a response is described as error code 0.
                                    int errorCode = jsonObject.optInt(ERROR_CODE);
                                    exception = new BaseException(errorCode + "", CasErrorFlag.getErrorDesc(errorCode)+"-0001");
                                }
                                emitter.onError(exception);
                            }
                        });
            }
        });
    }


    /**
     * Logs the call with the password masked and delegates to UserService.getTicket with only the
     * plugin URL; username, password and loginSysFlag appear only in the log.
     */
    @Override
    public Observable<String> getPluginTicket(String username, String password, int loginSysFlag, String pluginSysUrl) {
        UserLogUtils.d("[LoginModelImpl] [getPluginTicket] [username: %s, password: %s, loginSysFlag: %d, pluginSysUrl: %s]",
                username, "***", loginSysFlag, pluginSysUrl);
        return UserService.getInstance().getTicket(pluginSysUrl);
    }

    /**
     * Exchanges a TGC for a service ticket; the "ST" value is emitted as is, so a response without
     * it arrives downstream as an empty string.
     */
    @Override
    public Observable<String> getTicket(final String tgc) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(), HostManagerUtil.getHostForCasLoginSystem())
                        .doGetSTicket(tgc, new CasLoginUtils.CasLoginCallBack() {
                            @Override
                            public void onSuccessResponse(JSONObject jsonObject) {
                                UserLogUtils.d("获取Ticket---LoginModelImpl---getTicket()---人员信息获取Ticket---success===\n" +
                                                "tgc: %s\n result: %s\n",
                                        "***", "***"
                                );
                                emitter.onNext(jsonObject.optString("ST"));
                            }

                            @Override
                            public void onFailResponse(JSONObject jsonObject) {
                                UserLogUtils.d("获取Ticket---LoginModelImpl---getTicket()---人员信息获取Ticket---failure===\n" +
                                                "tgc: %s\n exception: %s\n",
                                        "***", String.valueOf(jsonObject)
                                );
                                // The failure body is only logged; the emitted error is always
                                // code 9 with suffix -0002.
                                BaseException exception = new BaseException(9 + "", CasErrorFlag.getErrorDesc(9)+"-0002");
                                emitter.onError(exception);
                            }
                        });
            }
        });
    }

    /**
     * Maps the "errorCode" of a CAS failure response to its description; getInt throws when the
     * key is missing or not an int, and that case falls back to the generic account-failure
     * string. PluginTicketCallBack uses this for its error messages.
     */
    final String errorMsg(JSONObject jsonObject) {
        try {
            return CasErrorFlag.getErrorDesc(jsonObject.getInt(ERROR_CODE));
        } catch (JSONException e) {
            UserLogUtils.e(e, e.getMessage());
            return ResUtil.getString(R.string.com_user_login_error_account_fail);
        }
    }

    /**
     * Any exception while building or sending the broadcast is logged and swallowed, so the caller
     * never sees a failure.
     */
    @Override
    public void sendBroadcastToMDM(String username) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.thundersoft.mdm.action.USERINFO_CHANGED");
            intent.putExtra("username", username);
            AppContext.getAppContext().sendBroadcast(intent);
        } catch (Exception e) {
            UserLogUtils.e(e, e.getMessage());
        }
    }

    /**
     * The username is AES-encrypted before it is put in the broadcast; unlike sendBroadcastToMDM,
     * exceptions here reach the caller.
     */
    @Override
    public void sendBroadcast2AppStore(String userName) {
        Intent it = new Intent();
        it.setAction("com.sf.appstore.USERINFO_CHANGED");
        it.putExtra("packagename", "com.elmelix.next.hmt");
        it.putExtra("username", AesUtil.encryptText(userName));
        AppContext.getAppContext().sendBroadcast(it);
    }


    /**
     * Exchanges a username and ST for courier user info, stores it as the current UserBean and
     * saves the response's "token" through TokenManager before emitting the bean and completing.
     */
    @Override
    public Observable<UserBean> getCasAuthInfo(final String userName, final String st) {

        return Observable.create(new ObservableOnSubscribe<UserBean>() {
            @Override
            public void subscribe(final ObservableEmitter<UserBean> emitter) throws Exception {
                LoginStatistics.logStart("getCasAuthInfo");
                UserHttpRequest.getCasAuthInfo(userName, st, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        LoginStatistics.logSuccessEnd("getCasAuthInfo.onSuccess", "result:::taskId: " + taskId);
                        try {
                        // The same response is parsed twice: by Gson into the bean here and by
                        // org.json below to read the token.
                        CourierUserInfoBean courierUserInfoBean = GsonUtils.json2Bean(result, CourierUserInfoBean.class);
                        UserBean userBean = new UserBean();
                        userBean.setOpenId(courierUserInfoBean.getOpenId());
                        userBean.setO2oRes(null);
                        userBean.setRes(courierUserInfoBean);
                        userBean.setSource("4");
                        userBean.setO2OAuth(false);
                        // The user bean is stored before the token is read, so a later failure in
                        // this block emits an error while the stored bean stays updated.
                        UserInfoManager.getInstance().updateUserBean(userBean);

                        JSONObject jsonObject;
                            jsonObject = new JSONObject(result);
                            String token = jsonObject.optString("token");
                            TokenManager.setToken(token);
                            emitter.onNext(userBean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            // Any parse or processing error becomes code 9 with suffix -0003.
                            BaseException exception = new BaseException(9 + "", CasErrorFlag.getErrorDesc(9)+"-0003");
                            emitter.onError(exception);
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        LoginStatistics.logFailEnd("getCasAuthInfo.onFailed", "errorMsg:::taskId: " + taskId + ", errorCode:" + errorCode + ", msg:" + msg);
                        // Server failures keep the server's code and message, with -0003 appended
                        // to the message.
                        emitter.onError(new AppDataException(errorCode + "", msg+"-0003"));
                    }
                });
            }
        });
    }


    /**
     * Exchanges an ST for an H5 token, saves it through UserService and emits it.
     */
    @Override
    public Observable<String> getH5Token(final String st) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                LoginStatistics.logStart("getH5Token");
                String host = SkyerService.getHostSkyerHost();
                // The URL keeps a %s placeholder for the ticket, and st is passed separately to
                // UserHttpRequest.getH5Token; the service parameter is the CAS login system host.
                String url = host+"/user/cas/knock?ticket=%s&service=" + HostManagerUtil.getHostForCasLoginSystem();
                UserHttpRequest.getH5Token(url, st, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        LoginStatistics.logSuccessEnd("getH5Token.onSuccess", "result:::taskId: " + taskId + ", result: " + result);
                        try {
                            // The token is read with a String cast, so a non-string value throws
                            // and takes the -0004 error path below.
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                            UserService.getInstance().saveH5Token((String) jsonObject.get("token"));
                            emitter.onNext((String) jsonObject.get("token"));
                        } catch (Exception e) {
                            BaseException exception = new BaseException(9 + "", CasErrorFlag.getErrorDesc(9)+"-0004");
                            emitter.onError(exception);
                        }
                        // Runs after both the success and the error branch; once onError has been
                        // emitted, RxJava ignores this onComplete.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        LoginStatistics.logFailEnd("getH5Token.onFailed", "errorMsg:::taskId: " + taskId + ", errorCode:" + errorCode + ", msg:" + msg);
                        emitter.onError(new BaseException(errorCode + "", msg+"-0004"));
                    }
                });
            }
        });
    }


    /**
     * Posts the ST, app credentials and device details to pluginSysUrl plus "/user/cas/login",
     * stores the returned UserBean and emits the response's "token".
     */
    @Override
    public Observable<String> getPluginToken(String st, String pluginSysUrl, String appKey, String appSecret) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                String deviceId = DeviceUtils.getDeviceId(ComRequestManager.getAppContext());

                HashMap<String, Object> params = new HashMap<>();
                params.put("service", HostManagerUtil.getHostForCasLoginSystem());
                params.put("ticket", st);
                params.put("appKey", appKey);
                params.put("appSecret", appSecret);
                params.put("deviceId", deviceId);

                String packageName = AppContext.getAppContext().getPackageName();
                params.put("packageName", packageName);

                // Stays 0 if the package manager cannot find this app's own package.
                int versionCode = 0;
                try {
                    versionCode = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                params.put("versionCode", versionCode);
                params.put("appType", 2);
                params.put("businessType", 2);

                ComRequestConfig config = new ComRequestConfig().setHost(pluginSysUrl).setUrl("/user/cas/login").setBodyParam(params);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        UserBean userBean = GsonUtils.json2Bean(result, UserBean.class);
                        // The bean is stored before the token is read, so the user info is updated
                        // even if reading the token then fails.
                        UserInfoManager.getInstance().updateUserBean(userBean);

                        JSONObject obj;
                        try {
                            obj = new JSONObject(result);
                            emitter.onNext(obj.optString("token"));
                            emitter.onComplete();
                        } catch (Exception e) {
                            // A token parse failure is reported as a JSONException with the
                            // localized server-parse-error text, then logged.
                            emitter.onError(new JSONException(ResUtil.getString(R.string.com_user_server_parse_error)));
                            UserLogUtils.e(e, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new AppDataException(errorCode + "", msg));
                    }
                });
            }
        });
    }

    /**
     * Reuses a cached TGC to get a fresh ST and wraps it in a CasLoginInfo; every failure response
     * is reported as the same server-parse-error, whatever the response holds.
     */
    @Override
    public Observable<CasLoginInfo> autoLogin(final String tgc) {
        return Observable.create(new ObservableOnSubscribe<CasLoginInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<CasLoginInfo> emitter) throws Exception {
                CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(), HostManagerUtil.getHostForCasLoginSystem())
                        .doGetSTicket(tgc, new CasLoginUtils.CasLoginCallBack() {
                            @Override
                            public void onSuccessResponse(JSONObject jsonObject) {
                                String st = jsonObject.optString("ST");
                                CasLoginInfo casLoginInfo = new CasLoginInfo();
                                casLoginInfo.setSt(st);
                                emitter.onNext(casLoginInfo);
                            }

                            @Override
                            public void onFailResponse(JSONObject jsonObject) {
                                emitter.onError(new AppJsonException(ResUtil.getString(R.string.com_user_server_parse_error)));
                            }
                        });
            }
        });
    }

    /**
     * Reads through UserService, while setCasTGC and clearCasTGC write the "tgc" plus username
     * preference key directly.
     */
    @Override
    public String getCasTGC(String userName) {
        return UserService.getInstance().getCacheCasTGC(userName);
    }

    @Override
    public void setCasTGC(String userName, String tgc) {
        // Key is the TGC prefix plus the username, so each user keeps a separate cached TGC.
        SharePreferencesUtil.putString(AppContext.getAppContext(), TGC + userName, tgc);
    }

    @Override
    public void clearCasTGC(String userName) {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), TGC + userName);
    }

    /**
     * Checks on the server that the username exists; the response body is ignored, and on success
     * the input username is emitted.
     */
    @Override
    public Observable<String> verifyUsername(final String username) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                UserHttpRequest.checkUserIsExist(username, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        emitter.onNext(username);
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        emitter.onError(new AppDataException(errorCode + "", msg));
                    }
                });
            }
        });
    }

}
