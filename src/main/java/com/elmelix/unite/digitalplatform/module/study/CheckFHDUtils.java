/*
 * Decides whether a React Native micro-app can be opened, by its install status, and then opens
 * it. readyToStart looks up the app info by service id and stores it in the shared static fields.
 * If the app is installed it calls the listener's installed() at once. For the update statuses it
 * shows an update dialog, whose buttons and dismissal are forwarded to the listener. The two
 * routerFHDPage overloads supply listeners that start a page, and isFHDMinePageOPSOpen reads one
 * remote config entry.
 */
package com.elmelix.unite.digitalplatform.module.study;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.module.message.utils.LaunchFhdRouter;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdateRnDialog;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class CheckFHDUtils {
    public static String FHD_TAB_ROUTER_NAME = "FhdHomePage";//路由名
    public static String EVALUATION_HOME_PAGE = "EvaluationHomePage";//路由名
    public static String MY_PUNISHMENT_PAGE = "MyPunishmentPage";//路由名
    public static String RIGHT_DETAIL_PAGE = "RightDetailPage";//路由名
    public static String MY_RIGHTS_PAGE = "MyRightsPage";//路由名
    public static final String FHD_SERVICE_ID = "fhdApp";
    public static final String DQCAPP_SERVICE_ID = "dqcApp";

    /**
     * Overwritten by every readyToStart call, so it holds the info of whichever service id was
     * checked last; all callers share it.
     */
    private static ReactNativeInfoObject reactNativeObject;
    /**
     * These three are filled only while empty, so the first non-empty values seen stick, even when
     * a later call checks another service id.
     */
    public static String appStartPage;
    public static String rnEntryFile;
    public static String rnStartPath;


    /**
     * Checks and starts the dqcApp micro-app, passing routeName in the bundle. Inside installed()
     * the info is looked up again rather than taken from the cached static field. A dismissal or a
     * restart choice does nothing.
     */
    public static void routerFHDPage(final Context context, final String routeName) {
        readyToStart(context, new OnInstallLinstener() {
            @Override
            public void installed() {
                ReactNativeInfoObject reactNativeObject = ReactNativeManager.getInstance().getReactNative(DQCAPP_SERVICE_ID);
                Bundle paramBundle = new Bundle();
                paramBundle.putString("routeName", routeName);
                // Builds a starter for the app's RN name with the "PLUGIN_EXTRA_RN" tag and the
                // route bundle, then launches it.
                SfMicroAppStarter.build(reactNativeObject.getRnName(), "PLUGIN_EXTRA_RN", context).sourceType(-1).setBundle(paramBundle).setFormType(1).startApp();
            }

            @Override
            public void noInstall() {

            }
            @Override
            public void onDlgDissmiss() {

            }
        }, DQCAPP_SERVICE_ID);
    }

    /**
     * Readiness is checked against fhdApp, but the launch uses the serviceId and payload given by
     * the caller. Only the installed case acts.
     */
    public static void routerFHDPage(final Context context, final String serviceId, String payload) {
        readyToStart(context, new OnInstallLinstener() {

            @Override
            public void installed() {
                LaunchFhdRouter.launchFhdInDialog(serviceId, context,payload);
            }

            @Override
            public void noInstall() {

            }
            @Override
            public void onDlgDissmiss() {

            }
        }, FHD_SERVICE_ID);
    }

    /**
     * Returns false when no config entry exists for "fhdMinePageOpenConfig". Otherwise the
     * decision rests on OPSConfigUtils reading the entry's content.
     */
    public static boolean isFHDMinePageOPSOpen() {
        DispositionMsgDto dispositionMsgDto2 = OPSConfigUtils.queryOpsValueForAppAndKeySync("fhdMinePageOpenConfig");
        if(dispositionMsgDto2 != null) {
            return OPSConfigUtils.isFHDMinePageOpen(dispositionMsgDto2.dispositionContent);
        }
        return false ;

    }


    /**
     * If the service id has no info, this logs and returns without calling any listener method, so
     * the caller gets no callback at all.
     */
    public static void readyToStart(Context context, OnInstallLinstener linstener, String serviceId) {
        reactNativeObject = ReactNativeManager.getInstance().getReactNative(serviceId);
        if (reactNativeObject == null) {
            DigitalplatformLogUtils.d("parameter error reactNativeObject is null!");
            return;
        }

        if (StringUtils.isEmpty(appStartPage))
            appStartPage = reactNativeObject.getAppRegistryName();

        if (StringUtils.isEmpty(rnEntryFile))
            rnEntryFile = reactNativeObject.getEntry();

        if (StringUtils.isEmpty(rnStartPath)) {
            rnStartPath = reactNativeObject.getInstallPath();
        }

        // Only INSTALL calls back at once. Any status not listed below leaves the switch with no
        // callback and no dialog.
        ReactNativeInfoObject.RNSTATUS status = reactNativeObject.getRnstatus();
        switch (status) {
            case INSTALL:
                linstener.installed();
                return;
            case LOCAl_UPDATE:
            case NETWORK_UPDATE:
            case NETWORK_UPDATE_FORCE:
            case LOCAl_UPDATE_FORCE:
                NewUpdateRnDialog mUpdateAppDialog = new NewUpdateRnDialog(context, reactNativeObject);
                // Dismissal is null-checked, but the button callbacks below call the listener
                // directly, so a null listener would fail only when a button is used.
                mUpdateAppDialog.setDissmissListener(() -> {
                    if(linstener != null) {
                        linstener.onDlgDissmiss();
                    }
                });
                // openApp ignores installPath and reports installed(), so the caller starts the
                // app itself. restartApp is reported as noInstall().
                mUpdateAppDialog.setListener(new UpdateDialog.UpdateAppListener() {
                    @Override
                    public void openApp(String installPath) {
                        Log.d("openApp", "openApp");
                        linstener.installed();

                    }

                    @Override
                    public void restartApp() {
                        linstener.noInstall();
                    }
                });

                // A dialog already showing is not shown twice; that case is only logged as an
                // error.
                if (!mUpdateAppDialog.isShowing()) {
                    mUpdateAppDialog.show();
                } else {
                    DigitalplatformLogUtils.e("NewUpdateAppDialog show error:alreadyShow");
                }
                break;
        }
    }

    /**
     * 安装状态回调
     */
    public interface OnInstallLinstener {


        /**
         * 已安装
         */
        void installed();

        /**
         * 未安装
         */
        void noInstall();
        /**
         * 对话框消失
         */
        void onDlgDissmiss();
    }

}
