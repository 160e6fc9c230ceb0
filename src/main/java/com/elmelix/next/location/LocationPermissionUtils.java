/*
 * Shows a prompt while the device's GPS provider is off and dismisses it once the provider is on.
 * checkLocationPermission reads the provider state and passes it to showDialog, which acts only
 * while locationMonitorDialogEnable is set. registerReceiver stores the activity and watches the
 * "location_mode" secure setting; each change re-runs the check on the main handler 500 ms later
 * against that stored activity. One TipsDialog is cached across calls and rebuilt when the
 * activity changes. getLocationPermissionState separately encodes the GPS and network providers as
 * a number from 0 to 3.
 */
package com.elmelix.next.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.provider.Settings;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.permissions.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class LocationPermissionUtils {

    /**
     * Defaults to false. While false, showDialog returns before any show or dismiss, though the
     * GPS state is still read and logged.
     */
    public static volatile boolean locationMonitorDialogEnable = false;

    /**
     * Overwritten by both registerReceiver and checkLocationPermission. The observer reads it when
     * it fires, so it uses the most recently stored activity.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * Built lazily with the activity from the first call that shows it, then reused by later
     * calls with the same activity.
     */
    private static TipsDialog locationPermissionDialog;

    /**
     * The activity the cached dialog was built with, held weakly.
     */
    private static WeakReference<Activity> dialogActivityRef;

    public static void checkLocationPermission(Activity activity) {

        // Stored so that later observer callbacks reuse this activity.
        activityRef = new WeakReference<>(activity);

        //手机 gps 开关是否打开
        boolean locationPermissionOpen = isLocServiceEnable();
        AsyncLogTest.d("[GPS权限开关校验] locationPermissionOpen = %b", locationPermissionOpen);

        showDialog(activityRef.get(), locationPermissionOpen);
    }

    /**
     * toogle is the GPS provider state: true dismisses a showing dialog, false records the close
     * and shows the dialog. A null activity is reported with the username instead.
     */
    private static void showDialog(Activity activity, boolean toogle) {
        if (!locationMonitorDialogEnable) {
            return;
        }
        if (activity == null) {
            String errorInfo = "[GPS定位弹窗异常] username = "
                    + UserInfoManager.getInstance().getUsername()
                    + "\nexpcetion = " + "HomeActivity被回收";
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
            return;
        }
        if (toogle) {
            //GPS定位开,但还是展示了dialog 隐藏起来则可以
            if (locationPermissionDialog != null && locationPermissionDialog.isShowing()) {
                locationPermissionDialog.dismiss();
            }
        } else {
            SfGatherBiz.traceLocationClose();
            showDialog(activity);
        }
    }

    private static void showDialog(Activity activity) {
        //手机GPS权限未打开
        try {
            // Rebuilds when nothing is cached or the activity differs by identity. A cleared weak
            // reference also yields null, which differs from the non-null activity. Example: a
            // call with A builds, another with A reuses, and a call with B rebuilds and now points
            // at B.
            if (locationPermissionDialog == null
                    || dialogActivityRef == null
                    || dialogActivityRef.get() != activity) {
                dialogActivityRef = new WeakReference<>(activity);
                locationPermissionDialog = new TipsDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("请打开系统定位开关, 用于提高精准定位及相关服务")
                        .setRightDescripter("已开启, 刷新")
                        .create();

                locationPermissionDialog.setClickListener(new TipsDialog.ClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        // The right button re-reads the provider and dismisses only when GPS is
                        // now on; otherwise the dialog stays. The left button does nothing.
                        if (isLocServiceEnable()
                                && locationPermissionDialog != null
                                && locationPermissionDialog.isShowing()) {
                            locationPermissionDialog.dismiss();
                        }
                    }
                });
            }

            // Skips show when the dialog is already up or the activity is finishing or destroyed,
            // so repeated checks do not stack it.
            if (!locationPermissionDialog.isShowing()
                    && !activity.isDestroyed()
                    && !activity.isFinishing()) {
                locationPermissionDialog.show();
            }

        } catch (Exception e) {
            String errorInfo = "[GPS定位弹窗异常] username = "
                    + UserInfoManager.getInstance().getUsername()
                    + "\nexpcetion = " + e.getLocalizedMessage();
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        }
    }

    /**
     * Only the GPS provider counts here; a read failure is logged and treated as off, which leads
     * to the prompt.
     */
    public static boolean isLocServiceEnable() {
        try {
            LocationManager locationManager = (LocationManager) AppContext.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return gps_enable;
        } catch (Exception e) {
            AsyncLogTest.d("[GPS权限开关校验] e : "+e);
            return false;
        }
    }


    public static void registerReceiver(HomeActivity activity) {
        activityRef = new WeakReference<>(activity);
        AppContext.getAppContext().getContentResolver()
                .registerContentObserver(Settings.Secure.getUriFor("location_mode"), false, gpsMonitor);
    }


    /**
     * With a null handler, onChange arrives on whatever thread dispatches it. The check is
     * therefore reposted to the main handler after 500 ms. A collected activity reaches showDialog
     * as null and is reported.
     */
    private static final ContentObserver gpsMonitor = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocationPermissionUtils.checkLocationPermission(activityRef.get());
                }
            }, 500);
        }
    };

    //获取定位开关状态 0 都未开启  1 只有gps  2 只有NET  3 gps + NET
    public static int getLocationPermissionState() {
        // Stays 0 when neither provider is on or when a failure occurs before the providers are
        // read. Example: GPS on and network off gives 1.
        int permissionNum = 0;
        try {
            LocationManager locationManager = (LocationManager) AppContext.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean net_enable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gps_enable && net_enable) {
                permissionNum = 3;
            } else if (gps_enable) {
                permissionNum = 1;
            } else if (net_enable) {
                permissionNum = 2;
            }
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
            // The fine-location permission result is only logged and never changes the returned
            // number.
            String[] missingPermissions = PermissionUtils.hasNotPermissions(AppContext.getAppContext(), perms);

            BusinessLogUtils.d("LOACTION hasNotPermissions : " + (missingPermissions.length == 0) + ",gps : " + gps_enable + ",netGps:" + net_enable);
        } catch (Exception e) {
            BusinessLogUtils.e("LOACTION e : " + e);
        }

        return permissionNum;
    }


}
