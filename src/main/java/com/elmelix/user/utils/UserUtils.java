/*
 * Holds two login helpers. sfGatherPoint maps the login type to an event name and tracks it
 * together with fields of the courier info, then traces two call-setting visibilities.
 * markLoginStatus ORs status bits from the user bean, the password expiry check and an
 * announcement query into the given flag, and returns the result.
 */
package com.elmelix.user.utils;

import android.text.TextUtils;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.base.AppContext;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.user.UserService;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关的工具类
 */

public class UserUtils {

    /**
     * 根据casType对工号进行打点
     */
    public static void sfGatherPoint(String casType) {
        // A casType that matches no case leaves switchCase at -1, so the name stays empty; a null
        // casType throws NullPointerException at the string switch.
        String name = "";
        int switchCase = -1;

        switch (casType) {
            case "emp":
                switchCase = 3;
                break;
            case "phone":
                switchCase = 2;
                break;
            case "mobile":
                switchCase = 1;
                break;
            case "faceId":
                switchCase = 0;
                break;
        }

        // Example: "phone" gives 2, which gives "登录"; only "faceId" gives "刷脸登录".
        switch (switchCase) {
            case 0:
                name = "刷脸登录";
                break;
            case 1:
            case 2:
            case 3:
                name = "登录";
                break;
            default:
                name = "";
                break;
        }

        Map<String, String> params = new HashMap<>();
        // getCourierUserInfo must return a non-null bean, or the next line throws.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        params.put("netCode", courierUserInfo.getNetCode());
        // An empty or null binding employee number is sent as the literal text "null".
        params.put("bindingEmpNum", TextUtils.isEmpty(courierUserInfo.getBindingEmpNum()) ? "null" : courierUserInfo.getBindingEmpNum());
        params.put("belongDeptCode", courierUserInfo.getBelongDeptCode());
        SfGatherHelper.getInstance().trackEvent(AppContext.getAppContext(), name, UserService.class, params);
        // Both trace calls pass 1 along with the current setting.
        SfGatherBiz.traceOneTouchCallEvent(SettingManager.getOneTouchCallVisible(), 1);
        SfGatherBiz.traceCallTipsEvent(SettingManager.getCallTipsVisible(), 1);
    }

    /**
     * Only sets bits and never clears them, so bits already in loginFlag survive. Example: 0 with
     * a blocked account and an expired password returns 0x6.
     */
    public static int markLoginStatus(CourierUserInfoBean userBean, int loginFlag) {
        UserLogUtils.d("[loginStatus赋值开始] [loginStatus = %d]", loginFlag);
        String username = userBean.getUsername();
        username.replace(" ", "");

        // 账号被冻结
        if (userBean.isAccountBlocked()) {
            // The token is cleared as soon as the account is found blocked, before the flag is
            // set.
            TokenManager.clear();
            loginFlag |= LoginConstant.FLAG_LOGIN_S_ID_FREEZE;
            UserLogUtils.d("[账号被冻结] [loginStatus = %d]", loginFlag);
        }

        //锁定手机 --- 签约扣款 禁止
        if (userBean.isLockMobile()) {
            loginFlag |= LoginConstant.FLAG_LOGIN_S_MOBILE_LOCK;
            UserLogUtils.d("[签约扣款] [loginStatus = %d]", loginFlag);
        }

        //双网点 切换
        if (userBean.changeEmployeeDeptCodeEnable()) {
            loginFlag |= LoginConstant.FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE;
            UserLogUtils.d("[双网点切换] [loginStatus = %d]", loginFlag);
        }

        //密码是否过期
        int date = UserInfoManager.getInstance().isPwdExpireDate(username);
        UserLogUtils.d("[获取密码是否过期] [date = %d]", date);
        if (-1 != date) {
            loginFlag |= LoginConstant.FLAG_LOGIN_S_PASSWORD_OVERDUE;
            UserLogUtils.d("[密码过期] [loginStatus = %d]", loginFlag);
        }

        String localMobile = userBean.getDigitalMobile();
        TextUtils.isEmpty(localMobile);

        // 有新的未读公告情况
        try {
            // Asks the updateModule component, through the router, whether this username has an
            // unread announcement; if the data item is missing, the answer is false.
            RouterBean bean = new RouterBean.Builder("checkNewUnReadAnnoucement").build();
            bean.setExt1(username);
            PRResult result = ComponentRouterHelper.getInstance().call("updateModule", bean);
            boolean hasNewAnnouncement = result.getDataItem("checkNewUnReadAnnoucement", false);
            if (hasNewAnnouncement) {
                UserLogUtils.d("新的公告, 账号: " + username);
                loginFlag |= LoginConstant.FLAG_LOGIN_S_ANNOUNCEMENT;
            }
        } catch (Exception e) {
            // A failure here is only logged; the announcement bit stays unset and the other bits
            // are still returned.
            UserLogUtils.d("[新的公告异常] [Exception = %s]", e.getLocalizedMessage());
        }

        UserLogUtils.d("[loginStatus赋值结束] [loginStatus = %d]", loginFlag);
        return loginFlag;
    }
}
