/*
 * Opens an external app from this one. launchFengChuang checks whether the package in
 * FENG_CHUANG_PACKAGE_NAME is installed; if not, it shows a toast, records a trace event and opens
 * the download URL from HostManagerUtil in a viewer. If the package is installed, it builds a
 * launch intent through toShunShouPai, which carries the current courier's username, full name and
 * net code plus the caller's position and applicationCode. isFengChuang lets callers decide by
 * contract number whether to route there.
 */
package com.elmelix.unite.messagemodule.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

/**
 * 处理和外部app跳转
 */

public class ExtraAppRouter {

    /**
     * The same package name serves both the install check and the launch-intent lookup, so both
     * paths target one app.
     */
    public static final String FENG_CHUANG_PACKAGE_NAME = "com.sf.fxapp";

    /**
     * These position codes go as strings into the position extra of the launch intent.
     */
    public static final String FENG_CHUANG_POSITION_MESSAGE = "1";

    public static final String FENG_CHUANG_POSITION_HOME = "0";

    public static final String FENG_CHUANG_POSITION_TASK_MARKET = "2";


    /**
     * Exact, case-sensitive match on two codes; a null contractNo gives false.
     */
    public static boolean isFengChuang(String contractNo) {
        return "ESS".equals(contractNo) || "FCWEB".equals(contractNo);
    }

    /**
     * Returns false only when the app is missing and the download page was opened. When the app is
     * installed it returns true even if building or starting the launch intent throws, because
     * that exception is only logged.
     */
    public static boolean launchFengChuang(Context context, String position, String applicationCode) {
        boolean result = true;
        //判断app是否已安装
        if (!ApplicationUtils.isInstalled(context, FENG_CHUANG_PACKAGE_NAME)) {
            //未安装，则提示下载
            ToastUtil.showLong(R.string.toast_install_shunshoupai_app);
            //打点
            SfGatherBiz.traceShunShouPai("1108", null);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(HostManagerUtil.getShunShouPaiDownloadUrl());
            intent.setData(content_url);
            // NEW_TASK is required when context is not an Activity; otherwise startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = false;
        } else {
            //已安装则打开该app
            try {
                Intent launchIntent = toShunShouPai(context, position, applicationCode);
                context.startActivity(launchIntent);
            } catch (Exception e) {
                PushLogUtils.d("%s", "打开顺手拍失败, 错误日志:::" + e.getLocalizedMessage());
                PushLogUtils.e(e);
            }
        }
        return result;
    }


    /**
     * 跳转到顺手拍
     */
    private static Intent toShunShouPai(Context context, String position, String applicationCode) {
        //打点-跳转顺手拍
        SfGatherBiz.traceShunShouPai("1116", null);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(FENG_CHUANG_PACKAGE_NAME);
        launchIntent.putExtra("userId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        launchIntent.putExtra("userName", UserInfoManager.getInstance().getCourierUserInfo().getFullName());
        launchIntent.putExtra("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        launchIntent.putExtra("position", position);
        launchIntent.putExtra("payload", applicationCode);
        // setFlags replaces whatever flags the package manager set, and CLEAR_TASK together with
        // NEW_TASK starts the target app on a fresh task.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return launchIntent;
    }

}
