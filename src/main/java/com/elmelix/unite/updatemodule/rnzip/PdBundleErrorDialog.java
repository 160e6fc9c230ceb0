/*
 * Shows a warning dialog that cannot be cancelled and asks the user to clear background processes;
 * its only button logs out through the component router and then exits the app. showDialog posts
 * the work to the main handler with a 500 ms delay. showDialogInner does nothing unless the static
 * showPdVersionErrorDialog flag is true. The dialog and the activity it was built with are cached
 * in static fields, so later calls reuse it and rebuild it only when that activity is gone,
 * finishing or destroyed. pdVersionMonitor is a separate flag that RNLogUtils reads to decide
 * whether its version check runs at all.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import java.lang.ref.WeakReference;

import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.base.AppContext;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.updatemodule.rnzip.monitor.PDMonitorReport;

public class PdBundleErrorDialog {

    /**
     * Built with the activity passed in and reused until that activity is finishing or destroyed.
     */
    private static CustomDialogNew dialogNew;

    /**
     * Held weakly so this static field does not keep the activity alive; a cleared reference
     * forces a rebuild.
     */
    private static WeakReference<Activity> dialogActivity;

    /**
     * 是否显示 pd版本号不一致的监测弹框
     */
    public static boolean showPdVersionErrorDialog = false;

    public static boolean pdVersionMonitor = false;

    /**
     * Always shows on the main thread after 500 ms, whatever thread calls this; the captured
     * activity may have finished by then, which the checks in showDialogInner handle.
     */
    public static void showDialog(Activity activity){
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogInner(activity);
            }
        }, 500);
    }



    /**
     *
     * Description: 显示pd版本异常弹窗，确认后退出登录并退出应用
     */
    private static void showDialogInner(Activity topActivity) {
        try {
            PDMonitorReport.log("[版本号比对]", "[弹窗状态 showPdVersionErrorDialog = %b]", showPdVersionErrorDialog);
            // The flag is read when the post runs, not when it is made, so clearing it during the
            // delay still stops the dialog.
            if (!showPdVersionErrorDialog) {
                return;
            }
            Activity builtWith = dialogActivity == null ? null : dialogActivity.get();
            // For example, if the dialog was built on activity A and A is now destroyed, a new
            // dialog is built on topActivity; if A is still alive but differs from topActivity,
            // the old dialog is reused.
            if (dialogNew == null || builtWith == null || builtWith.isFinishing() || builtWith.isDestroyed()){
                dialogActivity = new WeakReference<>(topActivity);
                dialogNew = new CustomDialogNew.Builder(topActivity).setTitle("警告").setMessage("侦测系统处于异常状态，请立即清理后台进程!")
                        .setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();;
                                try {
                                    // Logout and exitApp share one try, so an exception from the
                                    // logout call skips the exit and is only logged.
                                    RouterBean lRouting = new RouterBean.Builder("logout").build();
                                    ComponentRouterHelper.getInstance().call("digitalPlatformModule", lRouting);
                                    ActivityLifeManager.getInstance().exitApp(AppContext.getAppContext());
                                }catch (Exception e){
                                    Log.v("AndroidTest", "e = " + e);
                                }
                            }
                        })
                        .create();
                // With both set, the button is the only way to close the dialog.
                dialogNew.setCanceledOnTouchOutside(false);
                dialogNew.setCancelable(false);
            }

            Log.v("updatemodule", "[没有弹窗] topActivity = "+topActivity +
                    "\ntopActivity.isFinishing = " + topActivity.isFinishing() +
                    "\ntopActivity.isDestroy = " + topActivity.isDestroyed() +
                    "\ndialogNew.isShowing = " + dialogNew.isShowing());
            // isShowing stops the same cached dialog from being shown twice when several checks
            // arrive close together.
            if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed() && !dialogNew.isShowing()) {
                dialogNew.show();
            }else {
                Log.v("updatemodule", "没有弹窗");
            }
        }catch (Exception e){
            Log.v("updatemodule", "弹窗异常 e = " +e);
        }

    }

    public static void setShowPdVersionErrorDialog(boolean showPdVersionErrorDialog) {
        PdBundleErrorDialog.showPdVersionErrorDialog = showPdVersionErrorDialog;
    }

    public static void setPdVersionMonitor(boolean pdVersionMonitor) {
        PdBundleErrorDialog.pdVersionMonitor = pdVersionMonitor;
    }
}
