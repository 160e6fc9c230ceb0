/*
 * Builds and sends reports on the pd plugin version check. Each method puts a status tag (or a
 * caller-supplied tag), the courier username and the app version name in front of the caller's
 * text. It then sends that string to Umeng error reporting and the RN log. The normal, fail,
 * exception and empty-plugin methods also pass it to SfGatherBiz.tracePdVersion with a status
 * code. All members are static and keep no state.
 */
package com.elmelix.unite.updatemodule.rnzip.monitor;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.umeng.analytics.MobclickAgent;

public class PDMonitorReport {

    /**
     * Uses the caller's tag instead of a config constant and skips tracing; for tag "[X]" both
     * outputs read "[X], username = ..., App版本号 = ..., errorInfo = ...".
     */
    public static void reportPdMonitorResult(String tag, String errorInfo) {
        errorInfo = "username = " + UserInfoManager.getInstance().getCourierUserInfo().getUsername()
                + ", App版本号 = " + AppContext.getAppVersionName() + ", errorInfo = " + errorInfo;
        RNLogUtils.log(tag + ", " + errorInfo);
        MobclickAgent.reportError(AppContext.getAppContext(), tag + ", " + errorInfo);
    }

    /**
     * 正常，收派插件版本号和app版本号对应
     * @param errorInfo
     */
    public static void reportPdMonitorNormal(String errorInfo) {
        errorInfo = PDVersionMonitorConfig.TAG_NORMAL + ", username = " + UserInfoManager.getInstance().getCourierUserInfo().getUsername()
                + ", App版本号 = " + AppContext.getAppVersionName() + ", errorInfo = " + errorInfo;
        MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        RNLogUtils.d(errorInfo);
        //0 为正常
        SfGatherBiz.tracePdVersion("0",errorInfo);
    }

    /**
     * 失败，收派插件版本号和app版本号不对应
     * @param errorInfo
     */
    public static void reportPdMonitorFail(String errorInfo) {
        errorInfo = PDVersionMonitorConfig.TAG_FAIL + ", username = " + UserInfoManager.getInstance().getCourierUserInfo().getUsername()
                + ", App版本号 = " + AppContext.getAppVersionName() + ", errorInfo = " + errorInfo;
        MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        RNLogUtils.d(errorInfo);
        //1 为失败(不一致)
        SfGatherBiz.tracePdVersion("1",errorInfo);
    }

    /**
     * 在任意地方校验出现异常
     * @param errorInfo
     */
    public static void reportPdMonitorException(String errorInfo) {
        errorInfo = PDVersionMonitorConfig.TAG_ERROR + ", username = " + UserInfoManager.getInstance().getCourierUserInfo().getUsername()
                + ", App版本号 = " + AppContext.getAppVersionName() + ", errorInfo = " + errorInfo;
        MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        RNLogUtils.d(errorInfo);
        //异常
        SfGatherBiz.tracePdVersion("2",errorInfo);

    }

    /**
     * 在登录页发现收派插件为空
     */
    public static void reportPdEmpty(String errorInfo) {
        errorInfo = PDVersionMonitorConfig.TAG_EMPTY_LOGIN + ", username = " + UserInfoManager.getInstance().getCourierUserInfo().getUsername()
                + ", App版本号 = " + AppContext.getAppVersionName() + ", errorInfo = " + errorInfo;
        MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        RNLogUtils.d(errorInfo);
        // Sends code 2, the same code as reportPdMonitorException, so only the TAG_EMPTY_LOGIN
        // prefix in the message tells the two apart in the trace.
        SfGatherBiz.tracePdVersion("2",errorInfo);
    }


    public static void log(String tag, String format, Object... args) {
        // The tag and format are joined with no separator before formatting, so the tag needs its
        // own trailing space or bracket to stay readable.
        UpdateModuleLogUtils.d(tag + format, args);
    }

}
