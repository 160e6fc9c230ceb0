/*
 * Static helpers for the update module's React Native and plugin packages: they check bundled
 * plugin versions against the app version, compare dotted version strings, and read a package's
 * JSON descriptor from disk. They also copy package records from the external-storage database
 * into the internal one when the internal table is empty. The result of that external-storage
 * probe is kept in a static flag that later callers read. Install outcomes are reported as a JSON
 * POST to a monitoring host, but only while a remote config switch is on.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.PluginDBInfoBean;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.MonitorConvert;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.rim.module.performance.Basic;
import com.elmelix.unite.updatemodule.bean.InstallSuccessBean;
import com.elmelix.unite.updatemodule.bean.InstallSuccessBeanItem;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.util.FileUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RnUtil {

    private static final String MONITOR_URL = "/tdos/appData/monitorUpload";
    private static final String VERSION_CODE = "2.0";
    /**
     * Last result of checkExtraSdEnable; it stays true until a probe fails, so extraSdEnable()
     * reports true before any probe has run.
     */
    private static boolean extraSdEnable = true;

    /**
     * 检测插件版本是否符合要求，符合则true，不符合为false
     */
    public static boolean checkInnerPluginVersion(String pluginVersion) {
        if (TextUtils.isEmpty(pluginVersion)) {
            return false;
        }
        String appVersionName = "";
        try {
            appVersionName = AppInfoUtil.getVersionName();
            RNLogUtils.log("RnUtil.checkInnerPluginVersion-1->\nappVersionName: " + appVersionName + "\npluginVersion: " + pluginVersion);
            //插件版本去掉最后一位后须与应用版本相同，最后一位可以不同
            String substring = pluginVersion.substring(0, pluginVersion.lastIndexOf("."));

            boolean result = appVersionName.equals(substring);

            if(!result){
                String errorInfo = "inner rnPlugin version check error: \npath: RnUtil.checkInnerPluginVersion()\nappVersion: " + appVersionName + "\npluginVersion: " + pluginVersion;
                RNLogUtils.log(errorInfo);
                // A mismatch is logged and also reported to the analytics error feed with the last
                // login name, so failures can be traced per user.
                MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername: " + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME"));
            }
            return  result;
        } catch (Exception e) {
            String errorInfo = "inner rnPlugin version check exception: \npath: RnUtil.checkInnerPluginVersion()\nappVersion: " + appVersionName + "\npluginVersion: " + pluginVersion + "\nException: " + e.getLocalizedMessage();
            RNLogUtils.log(errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername: " + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME"));
        }
        return false;
    }

    /**
     * 版本比较，版本相同，为0，版本1大于版本2，为1，版本1小于版本2，为-1，解析异常为-2
     */
    public static int compareInnerVersion(String version1, String version2) {

        RNLogUtils.log("RnUtil.compareInnerVersion-1->\nversion1: " + version1 + "\nversion2: " + version2);
        try {
            // A null version1 throws here and ends in the -2 path.
            if (version1.equals(version2)) {
                return 0;
            }
            // Only the part after the last dot is compared, as a long, e.g. "1.0.5" vs "1.0.12"
            // gives 5 < 12, so -1. Strings that differ but have equal last parts also give -1,
            // because the else branch covers ties.
            String version1Time = version1.substring(version1.lastIndexOf(".") + 1);
            String version2Time = version2.substring(version2.lastIndexOf(".") + 1);
            long time1 = Long.parseLong(version1Time);
            long time2 = Long.parseLong(version2Time);
            if (time1 > time2) {
                return 1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            String errorInfo = "RnUtil.compareInnerVersion-2-exception->\nversion1: " + version1 + "\nversion2: " + version2 + "\nException: " + e.getLocalizedMessage();
            RNLogUtils.log(errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername:" + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME"));
        }
        return -2;
    }

    /**
     * 版本比较方法
     */

    public static int compareVersion(String version, String version1) {
        Log.d("ReactNativeManager", "RnUtil.compareVersion()-version: " + version + ", version1: " + version1);

        int result = 0;
        try {
            String[] v = version.split("\\.");
            String[] v1 = version1.split("\\.");
            Log.d("ReactNativeManager", "ReactNativeManager.compareVersion()-v: " + v + ", v1: " + v1);
            List<String> list = new ArrayList<String>(Arrays.asList(v));
            List<String> list1 = new ArrayList<String>(Arrays.asList(v1));
            // Compares only the shorter list's segments, capped at 7.
            int length = list.size() > list1.size() ? list1.size() : list.size();
            if (length > 7) {
                length = 7;
            }
            Log.d("ReactNativeManager", "ReactNativeManager.compareVersion()-length: " + length);
            for (int i = 0; i < length; i++) {
                // A non-numeric segment throws NumberFormatException, which leads to -2.
                long iv = Long.valueOf(list.get(i));
                long iv1 = Long.valueOf(list1.get(i));
                Log.d("ReactNativeManager", "ReactNativeManager.compareVersion()-iv: " + iv + ", iv1: " + iv1);
                if (iv > iv1) {
                    result = 1;
                    break;
                } else if (iv < iv1) {
                    result = -1;
                    break;
                }
            }
            // When all compared segments match, the longer version wins: "1.2" vs "1.2.0" gives
            // -1, and "1.2.10" vs "1.2.9" already returned 1 in the loop.
            if (result == 0 && list.size() != list1.size()) {
                if (list.size() > list1.size()) {
                    result = 1;
                } else {
                    result = -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -2;
        } finally {
            // Returning from finally also discards any exception not caught above, so a null
            // argument still yields -2.
            return result;
        }
    }

    /**
     * 读取本地json文件内容并解析为BundleJson
     *
     * @param infoPath   json文件路径
     */
    public static BundleJson getBundleJson(String infoPath) {
        File infoFile = new File(infoPath);
        // A missing file gives null without trying to read it.
        if (!infoFile.exists()) {
            return null;
        }
        BundleJson bundleJson = null;
        try {
            String json = FileUtils.readFileToString(infoFile, Charset.forName("UTF-8"));
            UpdateModuleLogUtils.d("already install rn package : " + json);
            bundleJson = GsonUtils.json2Bean(json, BundleJson.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The return in finally discards any exception raised while parsing, so callers get
            // null on read failure, on parse failure, or when the file is missing.
            return bundleJson;
        }
    }

    /**
     * 外置sd卡db数据拷贝到内置
     */
    public static void outerDb2InnerDb() {
        // This local shadows the static field. Calling checkExtraSdEnable also refreshes that
        // field for later extraSdEnable() calls.
        boolean extraSdEnable = RnUtil.checkExtraSdEnable();
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            List<RNDBInfoBean> rnList = RNStoreInnerDbHelper.getInstance().getRNStoreDao().queryAll();
            // The copy runs only when the internal table has no rows and external storage answered
            // the probe, so existing internal data is never overwritten.
            if ((rnList == null || rnList.isEmpty()) && extraSdEnable) {
                rnList = RNStoreDbHelper.getInstance().getRNStoreDao().queryAll();
                if (rnList != null && !rnList.isEmpty()) {
                    result = true;
                    // The external rows are inserted as a batch. An insert failure is only logged,
                    // and result stays true because it was set before the insert.
                    RNStoreInnerDbHelper.getInstance().getRNStoreDao().insertItems(rnList);
                }
            }
        } catch (Exception e) {
            RNLogUtils.log("RnUtil.outerDb2InnerDb-db数据拷贝失败-exception: " + e.getLocalizedMessage());
        }finally{
            // Elapsed time and outcome are logged even when an exception was caught.
            RNLogUtils.log("RnUtil.outerDb2InnerDb-interval: " + (System.currentTimeMillis() - startTime) + " ms, result: " + result);
        }
    }

    private static boolean checkExtraSdEnable() {
        try {
            // A full query on the external-store DAO serves as the probe; any exception counts as
            // external storage being unusable.
            RNStoreDbHelper.getInstance().getRNStoreDao().queryAll();
            RnUtil.extraSdEnable = true;
        } catch (Exception e) {
            RnUtil.extraSdEnable = false;
            String errorInfo = "读写外置SD卡异常：\nexception:" + e.getLocalizedMessage() + "\nusername:" + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME");
            RNLogUtils.log("RnUtil.checkExtraSdEnable()-1-errorInfo: " + errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        }
        RNLogUtils.log("RnUtil.checkExtraSdEnable()-2-extraSdEnable: " + RnUtil.extraSdEnable);
        return RnUtil.extraSdEnable;
    }

    /**
     * Only reads the cached flag; it does not probe again.
     */
    public static boolean extraSdEnable() {
        RNLogUtils.log("RnUtil.extraSdEnable()-extraSdEnable: " + RnUtil.extraSdEnable);
        return RnUtil.extraSdEnable;
    }

    public static void sendRequestInstallSuccess(final PluginDBInfoBean localinfoBean, PluginVersionInfoBean updatefoBean, String installResult, long updateStartTime) {
        // This is a synchronous config lookup, and nothing is sent when the
        // "pluginInstallStatistics" entry is missing or switched off.
        DispositionMsgDto opsStatisticsInfoDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("pluginInstallStatistics");
        if (opsStatisticsInfoDto != null && OPSConfigUtils.isOn(opsStatisticsInfoDto.dispositionContent)) {
            // The target version comes from the update info, while the name and current version
            // come from the locally stored plugin record.
            sendRequestImpl(installResult, String.valueOf(updatefoBean.pluginVersion), updateStartTime,
                    localinfoBean.pluginName, String.valueOf(localinfoBean.pluginVersion));
        }
    }

    public static void sendRequestInstallRNSuccess(final RNDBInfoBean updatefoBean, String installResult, long updateStartTime) {
        DispositionMsgDto opsStatisticsInfoDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("pluginInstallStatistics");
        if (opsStatisticsInfoDto != null && OPSConfigUtils.isOn(opsStatisticsInfoDto.dispositionContent)) {
            // RN packages pass rnVersion both as the update version and as the local version.
            sendRequestImpl(installResult, updatefoBean.rnVersion, updateStartTime,
                    updatefoBean.rnName, updatefoBean.rnVersion);
        }
    }

    private static void sendRequestImpl(String installResult, String updatePluginVersion, long updateStartTime, String localinfoBeanPlugName, String localinfoBeanPluginVersion) {

        // The headers add the username, token and JSON content type to the common header set built
        // with VERSION_CODE.
        HashMap<String, String> headrMap = ComRequestManager.buildHeader(VERSION_CODE);
        headrMap.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        headrMap.put("content-type", "application/json");
        headrMap.put("token", TokenManager.getToken());
        headrMap.put("Content-Encoding", "unzip");

        InstallSuccessBean installSuccessBean = new InstallSuccessBean();
        installSuccessBean.standName = "pluginInstall";
        ArrayList<InstallSuccessBeanItem> list = new ArrayList<>();
        InstallSuccessBeanItem installSuccessBeanItem = new InstallSuccessBeanItem();
        installSuccessBeanItem.updateResult = installResult;
        installSuccessBeanItem.updatePluginVersion = updatePluginVersion;
        // Start time is supplied by the caller, and end time is taken now, so the pair spans the
        // whole update.
        installSuccessBeanItem.updateStartTime = updateStartTime;//更新开始时间
        installSuccessBeanItem.updateEndTime = System.currentTimeMillis();
        list.add(installSuccessBeanItem);
        installSuccessBean.content = list;

        Basic basic = new Basic();
        try {
            // If getVersionName throws, the rest of the fields stay unset. The finally still
            // attaches the partly filled object to the body.
            basic.appVersion = AppInfoUtil.getVersionName();
            basic.username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
            basic.plugName = localinfoBeanPlugName;
            basic.plugVersion = localinfoBeanPluginVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            installSuccessBean.basic = basic;
        }

        String jsonData = GsonUtils.bean2Json(installSuccessBean);

        // The target is the monitor host plus MONITOR_URL, and the body is the serialized bean's
        // bytes in the platform default charset.
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setHost(HostManagerUtil.getHostMonitor())
                .setHeaders(headrMap)
                .setBodyParam(jsonData.getBytes())
                .setRequestType(1)
                .setUrl(MONITOR_URL)
                .setJsonConvert(new MonitorConvert())
                .setTaskPriority(4);

        // Both callbacks only write to the debug log, so a failed report is neither retried nor
        // surfaced to the caller.
        ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
            @Override
            public void onSuccess(int requestId, String response) {
                Log.d("AllTrackManager ", "devtag_render_times onSuccess " + requestId + " " + response);
            }

            @Override
            public void onFailed(int requestId, String errorNo, String errorMsg) {
                Log.d("AllTrackManager ", "devtag_render_times onFailed " + errorNo + " " + errorMsg);
            }
        });
    }

}
