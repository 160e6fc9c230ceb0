/*
 * Fetches the CAS auth info for a user, turns the JSON reply into a UserBean, stores the bean and
 * the token, and then emits the bean. saveUserInfo then saves the login flags, the login time, the
 * account with its employee number and, except for face login, the password, and it starts the
 * gathering helper for the user. The static isAccountPhone flag is shared state: saveUserInfo
 * reads it on the faceId path and resets it to false on every call. Errors from the fetch carry
 * the suffix "-0003".
 */
package com.elmelix.user.rmds;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.model.UserHttpRequest;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.LoginStatistics;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * 获取Rmds登录用户信息的service
 */

public class RmdsService {

    /**
     * Shared static flag that saveUserInfo clears on each call.
     */
    public static boolean isAccountPhone = false;

    /**
     * 获取Rmds登录用户信息
     */
    public static Observable<UserBean> getRmdsUserInfo(String userName, String st) {
        // Each subscription logs a start and sends its own request.
        return Observable.create(emitter -> {
            LoginStatistics.logStart("getRmdsUserInfo");
            UserHttpRequest.getCasAuthInfo(userName, st, new ICallBack() {
                @Override
                public void onSuccess(int taskId, String result) {
                    LoginStatistics.logSuccessEnd("getRmdsUserInfo.onSuccess", "result:::taskId: " + taskId);
                    // An exception from this conversion or from the token read below is turned
                    // into the code 9 error.
                    try {
                    // The reply is parsed twice: Gson maps it into CourierUserInfoBean here, and a
                    // JSONObject reads "token" below.
                    CourierUserInfoBean courierUserInfoBean = GsonUtils.json2Bean(result, CourierUserInfoBean.class);
                    UserBean userBean = new UserBean();
                    userBean.setOpenId(courierUserInfoBean.getOpenId());
                    userBean.setO2oRes(null);
                    userBean.setRes(courierUserInfoBean);
                    // Fixed values for this path: source "4", O2O auth off and no O2O res.
                    userBean.setSource("4");
                    userBean.setO2OAuth(false);
                    // The bean is stored before the token is read, so if a later step throws, the
                    // new bean stays stored while the subscriber gets an error.
                    UserInfoManager.getInstance().updateUserBean(userBean);
                    String token;
                        JSONObject jsonObject = new JSONObject(result);
                        // optString does not throw when the key is absent, so a reply with no
                        // token still completes successfully.
                        token = jsonObject.optString("token");
                        TokenManager.setToken(token);
                        emitter.onNext(userBean);
                        emitter.onComplete();
                    } catch (Exception e) {
                        BaseException exception = new BaseException("9", CasErrorFlag.getErrorDesc(9) + "-0003");
                        emitter.onError(exception);
                    }
                }

                @Override
                public void onFailed(int taskId, String errorCode, String msg) {
                    LoginStatistics.logFailEnd("getRmdsUserInfo.onFailed", "errorMsg:::taskId: " + taskId + ", errorCode:" + errorCode + ", msg:" + msg);
                    // The server code is kept and the message gets "-0003"; onError ends the
                    // stream, so no onComplete follows.
                    emitter.onError(new BaseException("" + errorCode, msg + "-0003"));
                }
            });

        });

    }

    /**
     * 保存登录信息
     */
    public static void saveUserInfo(UserBean userBeanNetCode, int loginFlag, String username, String password, String type) {
        // The current and the last login flag both get the same value.
        UserInfoManager.getInstance().setLoginFlag(loginFlag);
        UserInfoManager.getInstance().setLastLoginFlag(loginFlag);
        UserInfoManager.getInstance().setUserBean(userBeanNetCode);
        // The login time is stored as a string of epoch milliseconds.
        UserInfoManager.getInstance().setLoginTime(String.valueOf(System.currentTimeMillis()));
        // For any type other than "faceId", the password is saved against the username; the faceId
        // path saves only the account and the employee number.
        if (!"faceId".equals(type)) {
            // getRes() must be non-null here; beans built by getRmdsUserInfo always have it set.
            UserInfoManager.getInstance().setLastAccountAndEmp(username,userBeanNetCode.getRes().getEmpNum());
            UserInfoManager.getInstance().setPassword(username, password);
        } else {
            if (RmdsService.isAccountPhone) {
                userBeanNetCode.getRes().getDigitalMobile();
            }
            UserInfoManager.getInstance().setLastAccountAndEmp(username,userBeanNetCode.getRes().getEmpNum());
        }
        // Resetting the flag here makes it apply to a single save only.
        RmdsService.isAccountPhone = false;
        // The gathering helper is set up with the server URL from HostManagerUtil and the debug
        // flag, and only then gets the username as its uid.
        SfGatherHelper.getInstance().init(AppContext.getAppContext(), HostManagerUtil.getHostSfgatherServerUrl(), null, null, AppInfoUtil.isDebug());
        SfGatherHelper.getInstance().setUid(username);
    }
}
