/*
 * Holds login-side session logic as a lazily created singleton: it turns a logged-in user's
 * profile into a bit-flag status, records the login tracking event, starts post-login tasks and
 * tears a session down. Logout first fires two logout requests, one to the auth endpoint and one
 * to the CAS host. It then flushes tracking, leaves chat, clears auto-login, user and task data,
 * stops the background reporters and asks ActivityLifeManager to finish all activities. The status
 * flags are ORed into one instance field, so every caller of markLoginStatus shares it.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.opsconfig.OpsChangeManager;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.CasLogoutJsonConvert;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.component.taskschedule.TaskExecuteManager;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.eventtrack.SfEventTrackHelp;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.bgwork.SpeedAlarm;
import com.elmelix.unite.digitalplatform.bgwork.VehicleReporter;
import com.elmelix.unite.digitalplatform.module.login.biz.LoginPromptBiz;
import com.elmelix.unite.digitalplatform.module.login.fragment.LoginFragment;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.cas.config.CasConfig;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class LoginHandle {
    private LoginBiz loginBiz = new LoginBizImpl();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * The holder class builds INSTANCE the first time getInstance touches it, so JVM class
     * initialization creates the singleton lazily and exactly once.
     */
    private static final class Holder {
        private static final LoginHandle INSTANCE = new LoginHandle();
    }

    public static LoginHandle getInstance() {
        return LoginHandle.Holder.INSTANCE;
    }

    /**
     * Status field returned by markLoginStatus. It starts at 4096 and later flags are ORed in, so
     * bits set by earlier calls on the singleton stay set.
     */
    private int loginStatus = 4096;

    /**
     * The type must be non-null, because a switch on a null String throws NullPointerException.
     * Only faceId gets its own event name; every other value, including unknown ones, maps to the
     * plain login name.
     */
    private void sfGatherPoint(String type) {
        String eventName;
        switch (type) {
            case "phone":
            case "mobile":
                eventName = "登录";
                break;
            case "faceId":
                eventName = "刷脸登录";
                break;
            case "emp":
                eventName = "登录";
                break;
            default:
                eventName = "登录";
        }

        Map<String, String> map = new HashMap<>();
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        map.put("netCode", courierUserInfo.getNetCode());
        // An empty or null binding number is sent as the literal text "null" rather than being
        // left out.
        map.put("bindingEmpNum", TextUtils.isEmpty(courierUserInfo.getBindingEmpNum()) ? "null" : courierUserInfo.getBindingEmpNum());
        map.put("belongDeptCode", courierUserInfo.getBelongDeptCode());
        SfGatherHelper.getInstance().trackEvent(AppContext.getAppContext(), eventName, LoginFragment.class, map);
        // The one-touch-call and call-tips visibility settings are traced along with the login
        // event, each with the constant 1.
        SfGatherBiz.traceOneTouchCallEvent(SettingManager.getOneTouchCallVisible(), 1);
        SfGatherBiz.traceCallTipsEvent(SettingManager.getCallTipsVisible(), 1);
    }

    public void startTaskAfterLogin() {
        TaskExecuteManager.getInstance().executeTaskAfterLogin();
    }

    /**
     * ORs in one flag per condition: blocked gives 2, locked device 0x200, department switch
     * allowed 0x100, password expiry 4, and an unread announcement 0x20. Example: a blocked
     * account with an expired password on a fresh field gives 4096|2|4 = 4102.
     */
    private int markLoginStatus(CourierUserInfoBean courierUserInfo) {
        String empNum = courierUserInfo.getUsername();
        empNum.replace(" ", "");

        if (courierUserInfo.isAccountBlocked()) {
            DigitalplatformLogUtils.d("当前账号被冻结, 账号: " + empNum);

            // The token is cleared as soon as a freeze is seen, before the remaining checks run.
            TokenManager.clear();
            loginStatus = loginStatus | 2;
        }

        if (courierUserInfo.isLockMobile()) {
            DigitalplatformLogUtils.d("巴枪被锁, 账号: " + empNum);
            loginStatus = loginStatus | 0x200;
        }

        if (courierUserInfo.changeEmployeeDeptCodeEnable()) {
            DigitalplatformLogUtils.d("切换网点, 账号: " + empNum);
            loginStatus = loginStatus | 0x100;
        }

        int pwdExpireResult = UserInfoManager.getInstance().isPwdExpireDate(empNum);
        // Any result other than -1 counts as expiring and sets the 4 bit.
        if (-1 != pwdExpireResult) {
            DigitalplatformLogUtils.d("密码过期, 账号: " + empNum);
            loginStatus = loginStatus | 4;
        }

        courierUserInfo.getDigitalMobile();

        if (AnnouncementRepo.checkNewUnReadAnnoucement(empNum)) {
            DigitalplatformLogUtils.d("新的公告, 账号: " + empNum);
            loginStatus = loginStatus | 0x20;
        }
        return loginStatus;
    }

    /**
     * Callback pair for login outcomes: success carries the status bits computed by
     * markLoginStatus, and error carries a code and a message.
     */
    public interface LoginResponse {
        void success(String msg, int loginStatus);

        void error(String code, String msg);
    }


    /**
     * Resets the prompt status, calls UserInfoManager.logout and drops cached third-party tasks.
     */
    public void clearData() {
        LoginPromptBiz.clearStatus();
        UserInfoManager.getInstance().logout();
        TaskStorage.getInstance().clearThirdTask();
    }

    /**
     * requestLogout runs first, so the CAS request is built from the username and cached ticket
     * before clearData calls UserInfoManager.logout. Both request callbacks only log, so no step
     * below depends on the server's reply.
     */
    public void logout(boolean resetDeviceCert) {
        // 接口请求
        requestLogout();
        // 刷新数据
        SfEventTrackHelp.getInstance().flushQueryCache();
        /*登出fy聊天*/
        FyChatBiz.logout();
        // 清除信息
        UserInfoManager.getInstance().clearAutoLogin();
        clearData();
        OpsChangeManager.getInstance().destroy();
        SpeedAlarm.getInstance().destroy();
        VehicleReporter.destroy();
        ActivityLifeManager.getInstance().finishAllActivity();
    }

    private void requestLogout() {
        sgsLogout();
        casLogout();
    }

    /**
     * Sends a GET to the auth logout path on the default host; both outcomes are only logged.
     */
    private void sgsLogout() {
        ComRequestConfig comRequestConfig = new ComRequestConfig();
        comRequestConfig.setUrl("/apis-auth/login/logout");

        ComRequestManager.sendGetHttpRequest(comRequestConfig, new ICallBack() {
            @Override
            public void onSuccess(int requestCode, String result) {
                DigitalplatformLogUtils.d("sgsLogout result : " + result);
            }

            @Override
            public void onFailed(int requestCode, String errorCode, String errorMessage) {
                DigitalplatformLogUtils.e("sgsLogout errorCode : " + errorCode + " , errorMsg : " + errorMessage);
            }
        });
    }

    /**
     * Sends a POST to the CAS host's logout path with the routing header and, as tgt, the cached
     * ticket for the current username. The reply goes through the CAS-specific JSON converter and
     * is only logged.
     */
    private void casLogout() {
        ComRequestConfig comRequestConfig = new ComRequestConfig();
        comRequestConfig.setHost(HostManagerUtil.getNewCasHost())
                .setUrl("/app/logout")
                .setHeaders("routing", CasConfig.getRouting())
                .setBodyParam("tgt", CasService.getCacheCasTGC(UserInfoManager.getInstance().getUsername()))
                .setJsonConvert(CasLogoutJsonConvert.getInstance());

        ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
            @Override
            public void onSuccess(int requestCode, String result) {
                DigitalplatformLogUtils.d("casLogout result : " + result);
            }

            @Override
            public void onFailed(int requestCode, String errorCode, String errorMessage) {
                DigitalplatformLogUtils.e("casLogout errorCode : " + errorCode + " , errorMsg : " + errorMessage);
            }
        });
    }

}
