/*
 * Static facade that a host app uses to set up and start a location-tracking service, then query
 * it through a content provider. init stores the Application, loads URL properties from assets and
 * queues a log upload task. The setters fill static fields, and setupLaunchIntent copies them into
 * every launch intent, so settings must be made before launchBySelf or launch to reach the
 * service. Each launch method records the employee in shared preferences, flagging a change of
 * user, then starts a service or an activity and falls back to an explicit broadcast to
 * NPLoginBroadcastReceiver when that throws. getErrorMessage, requestAoiDetermination and
 * getWifiList first check service state through LocationServiceUtil, and every component name and
 * provider authority is built from the calling app's own package name.
 */
package com.sf.lbs.sflocation.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sf.lbs.api.bean.Wifi;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.api.util.TaskManager;
import com.sf.lbs.api.util.WifiAndCellUtil;
import com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver;
import com.sf.lbs.sflocation.entity.LocationOption;
import com.sf.lbs.sflocation.job.LogUploadRunnable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * All state is static, so every caller in the process shares one configuration and one pending
 * Wi-Fi request.
 */
public class SfAppTraceSDK {
    private final static String TAG = "SfAppTraceSDK";
    private static final String APP_NAME = "appName";
    /**
     * Empty until updateConfigRuntime fills it from the loaded properties; it may become null if
     * the properties lack the key.
     */
    private static String ONLINE_CONFIG_URL = "";
    private static String UPLOAD_LOGZIP_URL = "";
    /**
     * Set by init. getErrorMessage and requestAoiDetermination check it and throw
     * IllegalStateException when it is null; the other methods use it without a check.
     */
    public static Application application;
    public static boolean DEBUG = false;

    /**
     * Stays null if the asset could not be opened; updateConfigRuntime then catches the failure
     * and leaves both URLs unchanged.
     */
    private static Properties urlConfigProperty;
    /**
     * Defaults to 0 and is sent as the moveDistanceInterval extra, in meters per its setter.
     */
    private static float distanceInterval;
    private static boolean locExtendedEnabled = false;
    /**
     * Riding is the default, so isSpeedAllow applies the 15 limit unless driving is set.
     */
    private static int transportType = SfAppTraceSDK.TRANSPORTATION_TYPE_RIDING;

    public static final int DEFAULT_MAX_ACCURACY = 1000;
    private static int maxAccuracy = DEFAULT_MAX_ACCURACY;
    public static final int DEFAULT_MAX_VALID_SECONDS = 120;
    private static int maxValidSeconds = DEFAULT_MAX_VALID_SECONDS;
    private static boolean locErrorFeedback = true;
    private static boolean sitEnv = false;

    /**
     * Preference key that the launch methods set to true only when the employee id differs from
     * the one stored under userNameOld.
     */
    private static final String KEY_CHANGE_USER_NAME = "changeUserName";

    public static final int TRANSPORTATION_TYPE_RIDING = 1;
    public static final int TRANSPORTATION_TYPE_DRIVING = 2;

    public static final int MAX_DRIVING_SPEED = 40;
    public static final int MAX_RIDING_SPEED = 15;

    public static final String SF_LOCATION_PACKAGE_NAME = "com.sf.lbs.sflocation";
    private static final String CUSTOM_ACCESS_PERMISSION = "com.sf.lbs.sflocation.ACCESS_LOCATION";
    /**
     * Non-null while a scan requested by getWifiList is pending; a second call in that time
     * returns without registering, and its callback is never invoked.
     */
    private static BroadcastReceiver mWifiReceiver;
    public static boolean mIsWifiApiGet = false;

    /**
     * Receives the list built from one scan-results broadcast.
     */
    public interface WiFiCallback {
        /**
         * @param wifis 获取的wifi列表，包含bssid，rssi，ssid
         */
        void wifiList(List<Wifi> wifis);
    }

    /**
     * 初始化SDK
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
        // Properties are loaded before the upload job is queued, so URL lookups made after init
        // can find them.
        initOnlineUrlConfig();
        initScheduleJob();
    }

    /**
     * 直接启动定位服务，失败时改用广播启动
     *
     * @param employeeId 员工工号
     */
    public static void launchBySelf(String employeeId, String branchNumber, String appName) {
        // First call ever stores the id with the flag false; the same id again keeps false; a new
        // id sets true and replaces the stored one. Example: stored A, launch with B gives true
        // and stores B; a later launch with B gives false. employeeId is dereferenced here, so it
        // must be non-null once an id is stored.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(application).getString("userNameOld"))) {
            SharedPreferencesUtil.getInstance(application).putBoolean(KEY_CHANGE_USER_NAME, false);
            SharedPreferencesUtil.getInstance(application).putString("userNameOld", employeeId);
        } else {
            if (employeeId.equals(SharedPreferencesUtil.getInstance(application).getString("userNameOld"))) {
                SharedPreferencesUtil.getInstance(application).putBoolean(KEY_CHANGE_USER_NAME, false);
            } else {
                SharedPreferencesUtil.getInstance(application).putBoolean(KEY_CHANGE_USER_NAME, true);
                SharedPreferencesUtil.getInstance(application).putString("userNameOld", employeeId);
            }
        }
        // The stored app name is read back by stopSfLocationService and sent with the logout
        // broadcast.
        SharedPreferencesUtil.getInstance(application).putString(APP_NAME, appName);
        SharedPreferencesUtil.getInstance(application).putString("username", employeeId);
        SharedPreferencesUtil.getInstance(application).putString("branchname", branchNumber);

        Intent intent = new Intent();
        intent.setAction("com.sf.lbs.sflocation.action.MAIN");
        // setPackage limits the implicit action to the host app's own package.
        intent.setPackage(getTrackServicePackageName(application));
        intent.putExtra("username", employeeId);
        intent.putExtra("branchname", branchNumber);
        setupLaunchIntent(intent);

        // Called after all extras are set, so it gets the same values as the service intent.
        NPLoginBroadcastReceiver.handleUserPreferencesArgs(intent, application);
        ComponentName componentName;
        CommUtil.d(application, TAG, "userName :" + employeeId + "branchName :" + branchNumber);
        try {
            // From Android O a background startService throws IllegalStateException, so
            // startForegroundService is used there; any exception from either call goes to the
            // broadcast fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                componentName = application.startForegroundService(intent);
            } else {
                componentName = application.startService(intent);
            }
            CommUtil.d(application, TAG, "componentName："+ componentName + " ，packageName："+getTrackServicePackageName(application));
        } catch (Exception e) {
            CommUtil.d(application, TAG, "异常-launchBySelf："+CommUtil.getStackTrace(e));
            // The fallback action carries the appName suffix and an explicit component so the
            // broadcast reaches the login receiver in the host package.
            intent = new Intent("com.sf.lbs.sflocation.action.NPLI" + appName);
            intent.putExtra("username", employeeId);
            intent.putExtra("branchname", branchNumber);
            setupLaunchIntent(intent);
            CommUtil.d(application, TAG, "Broadcast launch distance interval:" + distanceInterval);

            intent.setComponent(new ComponentName(getTrackServicePackageName(application),
                    "com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver"));
            application.sendBroadcast(intent);
        }

    }

    /**
     * 启动追踪SDK
     *
     * @param employeeId 员工工号
     */
    public static void launch(String employeeId, String branchNumber, String appName) {
        Intent intent = new Intent();
        // Explicit component, so the activity is found without resolving the action string set
        // below.
        intent.setComponent(new ComponentName(getTrackServicePackageName(application),
                "com.sf.lbs.sflocation.activity.LauncherActivity"));

        ///业务方调用sdk的launch方法时，同时保存当前用户名
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(application).getString("userNameOld"))) {
            SharedPreferencesUtil.getInstance(application).putBoolean(KEY_CHANGE_USER_NAME, false);
            SharedPreferencesUtil.getInstance(application).putString("userNameOld", employeeId);
        } else {
            if (employeeId.equals(SharedPreferencesUtil.getInstance(application).getString("userNameOld"))) {
                SharedPreferencesUtil.getInstance(application).putBoolean(KEY_CHANGE_USER_NAME, false);
            } else {
                SharedPreferencesUtil.getInstance(application).putBoolean(KEY_CHANGE_USER_NAME, true);
                SharedPreferencesUtil.getInstance(application).putString("userNameOld", employeeId);
            }
        }
        SharedPreferencesUtil.getInstance(application).putString(APP_NAME, appName);
        SharedPreferencesUtil.getInstance(application).putString("username", employeeId);
        SharedPreferencesUtil.getInstance(application).putString("branchname", branchNumber);

        intent.setAction("com.sf.lbs.sflocation.action.NPLI" + appName);
        // Starting an activity from an Application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("username", employeeId);
        intent.putExtra("branchname", branchNumber);
        // Only the activity intent carries appName as an extra; the broadcast fallback below does
        // not.
        intent.putExtra(APP_NAME, appName);
        setupLaunchIntent(intent);

        CommUtil.d(application, TAG, "Activity launch distance interval:" + distanceInterval);

        try {
            application.startActivity(intent);
        } catch (Exception e) {
            CommUtil.d(application, TAG, "异常-launch："+CommUtil.getStackTrace(e));
            intent = new Intent("com.sf.lbs.sflocation.action.NPLI" + appName);
            intent.putExtra("username", employeeId);
            intent.putExtra("branchname", branchNumber);
            setupLaunchIntent(intent);
            CommUtil.d(application, TAG, "Broadcast launch distance interval:" + distanceInterval);

            intent.setComponent(new ComponentName(getTrackServicePackageName(application),
                    "com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver"));
            application.sendBroadcast(intent);
        }
    }

    /**
     * Copies the current static settings as extras; values are captured when the intent is built,
     * so setter calls made later are not sent until the next launch.
     */
    private static void setupLaunchIntent(Intent intent) {
        intent.putExtra("moveDistanceInterval", distanceInterval);
        intent.putExtra("locExtendedEnabled", locExtendedEnabled);
        intent.putExtra("transportationType", transportType);
        intent.putExtra("maxLocAccuracy", maxAccuracy);
        intent.putExtra("maxValidTime", maxValidSeconds);
        intent.putExtra("locErrorFeedbackEnabled", locErrorFeedback);
        intent.putExtra("sitEnv", sitEnv);
    }

    private static void initScheduleJob() {
        // Runs once per init call; calling init twice queues a second upload task.
        TaskManager.runTask(new LogUploadRunnable());
    }

    private static void initOnlineUrlConfig() {
        try {
            // If open throws, urlConfigProperty is left as it was; if load throws, it is an empty
            // Properties and later lookups return null.
            InputStream is = application.getAssets().open("urlconfig.properties");
            urlConfigProperty = new Properties();
            urlConfigProperty.load(is);
        } catch (Exception e) {
            CommUtil.d(application, TAG, "异常-initOnlineUrlConfig："+CommUtil.getStackTrace(e));
        }
    }

    public static String getOnlineConfigUrl() {
        // A non-empty preferred URL wins; otherwise the URL is recomputed from the properties on
        // every call.
        String preferUrl = SharedPreference.getPreferredConfigUrl();
        if (!TextUtils.isEmpty(preferUrl)) {
            return preferUrl;
        }

        updateConfigRuntime();
        return ONLINE_CONFIG_URL;
    }

    private static void updateConfigRuntime() {
        try {
            // Chooses the DEBUG or RELEASE keys by LocationOption.getSitEnv(), not by this class's
            // sitEnv field, which is only sent to the service as an extra.
            if (LocationOption.getSitEnv()) {
                ONLINE_CONFIG_URL = urlConfigProperty.getProperty("ONLINE_CONFIG_URL_DEBUG");
                UPLOAD_LOGZIP_URL = urlConfigProperty.getProperty("UPLOAD_LOGZIP_URL_DEBUG");
            } else {
                ONLINE_CONFIG_URL = urlConfigProperty.getProperty("ONLINE_CONFIG_URL_RELEASE");
                UPLOAD_LOGZIP_URL = urlConfigProperty.getProperty("UPLOAD_LOGZIP_URL_RELEASE");
            }
        } catch (Exception e) {
            CommUtil.d(application, TAG, "异常-updateConfigRuntime："+CommUtil.getStackTrace(e));
        }
    }

    public static String getUploadLogzipUrl() {
        // Recomputed on each call so a change of environment takes effect without another init.
        updateConfigRuntime();
        return UPLOAD_LOGZIP_URL;
    }
    public static void setDebug(boolean enable) {
        // Sets both flags so CommUtil logging and the DEBUG-guarded log in requestAoiDetermination
        // follow the same switch.
        CommUtil.DEBUG = enable;
        DEBUG = enable;
    }


    public static String getLocationURI() {
        // Returns a String, while the error and AOI variants return parsed Uri objects.
        return "content://" + getTrackServicePackageName(application) + ".locationprovider/location";
    }

    public static Uri getErrorMessageURI() {
        return Uri.parse("content://" + getTrackServicePackageName(application) + ".locationprovider/errorMessage");
    }

    public static Uri getAoiDeterminationURI() {
        return Uri.parse("content://" + getTrackServicePackageName(application) + ".locationprovider/aoiDetermination");
    }

    public static String getTrackServicePackageName(Context context) {
        // Ignores everything but the context's own package, so the service, receivers and provider
        // are all expected inside the host app.
        return context.getPackageName();
    }

    private static boolean shouldUseSfLocation(Context context) {
        return isPackageInstalled(SF_LOCATION_PACKAGE_NAME, context.getPackageManager());
    }

    private static boolean isAccessPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, CUSTOM_ACCESS_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; that case is
            // logged and reported as false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            CommUtil.d(application, TAG, "异常-isPackageInstalled："+CommUtil.getStackTrace(e));
            return false;
        }
    }

    /**
     * 设置位移间隔
     *
     * @param distanceInterval 单位米
     */
    public static void setDistanceInterval(float distanceInterval) {
        SfAppTraceSDK.distanceInterval = distanceInterval;
    }

    /**
     * 打开扩展坐标系
     *
     * @param locExtendedEnabled 在火星坐标系基础上增加了 extended_param 参数（offset,v_offset）偏移反算坐标系
     */
    public static void setLocExtendedEnabled(boolean locExtendedEnabled) {
        SfAppTraceSDK.locExtendedEnabled = locExtendedEnabled;
    }

    ///关闭定位服务
    public static void stopSfLocationService() {
        LocationServiceUtil locationUtil = LocationServiceUtil.getInstance(application);
        // No broadcast is sent when the service is not running.
        boolean foregroundServiceRunning = locationUtil.checkServiceRunning();
        if (!foregroundServiceRunning) {
            CommUtil.d(application, TAG, "stopSfLocationService service already die");
            return;
        }

        // The logout action is suffixed with the package name, unlike the login action, which uses
        // appName; the stored app name travels as an extra.
        Intent stopService = new Intent("com.sf.lbs.sflocation.action.NPLO" + application.getPackageName());
        stopService.setComponent(new ComponentName(getTrackServicePackageName(application),
                "com.sf.lbs.sflocation.broadcastReceiver.NPLogoutBroadcastReceiver"));
        stopService.putExtra(APP_NAME, SharedPreferencesUtil.getInstance(application).getString(APP_NAME));
        application.sendBroadcast(stopService);
    }

    public static void setTransportType(int transportType) {
        SfAppTraceSDK.transportType = transportType;
    }

    public static void setMaxAccuracy(int maxAccuracy) {
        SfAppTraceSDK.maxAccuracy = maxAccuracy;
    }

    public static void setMaxValidSeconds(int maxValidSeconds) {
        SfAppTraceSDK.maxValidSeconds = maxValidSeconds;
    }

    public static void setLocErrorFeedback(boolean locErrorFeedback) {
        SfAppTraceSDK.locErrorFeedback = locErrorFeedback;
    }

    public static void sitEnv(boolean sit) {
        SfAppTraceSDK.sitEnv = sit;
    }

    /**
     * 工具方法-判断是否在合法的速度范围内
     * 根据选择的运载工具类型 判断合法速度
     *
     * @param speed
     * @return true 合法数据 false 非法数据
     */
    public static boolean isSpeedAllow(float speed) {
        // Comparison is strict. Example: driving at 40 gives false and 39.9 gives true; riding at
        // 15 gives false. Any type other than 2 uses the riding limit.
        if (transportType == TRANSPORTATION_TYPE_DRIVING) {
            return speed < MAX_DRIVING_SPEED;
        } else {
            return speed < MAX_RIDING_SPEED;
        }
    }

    /**
     * 获取wifi列表，结果通过回调返回
     */
    public static void getWifiList(final WiFiCallback wiFiCallback) {
        LocationServiceUtil locationUtil = LocationServiceUtil.getInstance(application);
        // Returns without invoking the callback when the status check fails; the string names the
        // calling API for the check.
        boolean foregroundServiceRunning = locationUtil.checkLocationServiceStatus("getWifiList");
        if (!foregroundServiceRunning) {
            return;
        }

        final WifiAndCellUtil wifiAndCellUtil = WifiAndCellUtil.getInstance(application);
        // Also returns without invoking the callback when Wi-Fi collection is off.
        if (!wifiAndCellUtil.isCollectWifi()) {
            return;
        }
        //对wifi进行处理
        if (mWifiReceiver == null) {
            // The flag is raised before registering so the receiver only handles results while
            // this request is outstanding.
            wifiAndCellUtil.setIsWifiApiGet(true);
            mWifiReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregisters first, making the receiver one-shot, so a later getWifiList can
                    // register a new one.
                    application.unregisterReceiver(mWifiReceiver);
                    mWifiReceiver = null;

                    //仅处理本次请求触发的扫描结果
                    if (wifiAndCellUtil.getIsWifiApiGet() && WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                        List<ScanResult> scanList = wifiAndCellUtil.getWifiManager().getScanResults();
                        WifiInfo connectionInfo = wifiAndCellUtil.getWifiManager().getConnectionInfo();

                        List<Wifi> wifiList = new ArrayList<>();
                        Wifi wifi = null;

                        for (ScanResult scanResult : scanList) {
                            int wifi_connectState = 0;
                            // Marks the network whose BSSID matches the current connection with
                            // state 1; all others get 0.
                            if (scanResult.BSSID.equals(connectionInfo.getBSSID())) {
                                wifi_connectState = 1;
                            }

                            //区分wifi频段：1，2.4GHz   2，4900~5900MHz（5GHz）
                            int wifi_band = 1;
                            int wifi_frequency = scanResult.frequency;
                            // Frequencies from 4900 to 5900 MHz inclusive are band 2, everything
                            // else band 1. Example: 5180 gives 2, 2437 gives 1.
                            if (wifi_frequency >= 4900 && wifi_frequency <= 5900) {
                                wifi_band = 2;
                            }
                            // Holds the channel width in MHz: 0 below Android M, -1 for an
                            // unrecognized width code, and 161 for code 4 so it differs from 160.
                            int wifi_channel = 0;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                wifi_channel = -1;
                                int channelWidth = scanResult.channelWidth;
                                switch (channelWidth) {
                                    case 0: {//ScanResult.CHANNEL_WIDTH_20MHZ:
                                        wifi_channel = 20;
                                        break;
                                    }
                                    case 1: {//ScanResult.CHANNEL_WIDTH_40MHZ:
                                        wifi_channel = 40;
                                        break;
                                    }
                                    case 2: {//ScanResult.CHANNEL_WIDTH_80MHZ:
                                        wifi_channel = 80;
                                        break;
                                    }
                                    case 3: {//ScanResult.CHANNEL_WIDTH_160MHZ:
                                        wifi_channel = 160;
                                        break;
                                    }
                                    case 4: {//ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                                        wifi_channel = 161;
                                        break;
                                    }
                                }
                            }
                            // Each entry is stamped with WifiAndCellUtil's current time, not the
                            // scan's own timestamp.
                            wifi = new Wifi(scanResult.BSSID, scanResult.level, scanResult.SSID, wifi_connectState, wifiAndCellUtil.getCurrentTime(), wifi_band, wifi_channel);
                            wifiList.add(wifi);
                        }

                        CommUtil.d(application, TAG, "获取WiFi列表回调,大小：" + wifiList.size());

                        // The flag is cleared before caching and the callback, so a new request
                        // may start from inside the callback.
                        wifiAndCellUtil.setIsWifiApiGet(false);
                        wifiAndCellUtil.addIntoWifiCache(wifiList);
                        if (wiFiCallback != null) {
                            wiFiCallback.wifiList(wifiList);
                        }
                    } else {
                        wifiAndCellUtil.setIsWifiApiGet(false);
                    }
                }
            };
            application.registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

            // The startScan result is only logged; if no results broadcast follows, the receiver
            // stays registered and later getWifiList calls return early.
            boolean flag = WifiAndCellUtil.getInstance(application).getWifiManager().startScan();
            CommUtil.d(application, TAG, "获取WiFi列表,开启扫描结果：" + flag);
        }
    }

    /**
     * @return 获取错误码
     */
    public static String getErrorMessage() {
        if (application == null) {
            throw new IllegalStateException("Init SfAppTraceSdk first");
        }
        LocationServiceUtil locationUtil = LocationServiceUtil.getInstance(application);
        // Uses checkServiceRunning, while requestAoiDetermination and getWifiList use
        // checkLocationServiceStatus.
        boolean foregroundServiceRunning = locationUtil.checkServiceRunning();
        ///服务没有拉起，禁止调用
        if (!foregroundServiceRunning) {
            // Returns a fixed notice string instead of querying, so callers get text rather than
            // null.
            return "定位服务未launch禁止调用其它api";
        }

        Uri uri = getErrorMessageURI();
        try {
            // Reads column 0 of the first row; a null or empty cursor, or an exception, ends in
            // the empty string below.
            Cursor cursor = application.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String msg = cursor.getString(0);
                cursor.close();
                return msg;
            }
        } catch (Exception e) {
            CommUtil.d(application, TAG, "异常-getErrorMessage："+CommUtil.getStackTrace(e));
        }

        return "";
    }

    /**
     * aoi判定接口
     * @param gid gid
     * @param aoiId aoi id
     * @param poiId - 非必传 poi id
     * @param employeeId 员工工号
     * @param extraQueryParams (optional) 额外查询参数，以 key=value&key=value 形式传递
     * @return 判定结果
     */

    public static boolean requestAoiDetermination(String gid, String aoiId, String poiId, String employeeId, Map<String,String> extraQueryParams) {
        if (application == null) {
            throw new IllegalStateException("Init SfAppTraceSdk first");
        }
        LocationServiceUtil locationUtil = LocationServiceUtil.getInstance(application);
        boolean foregroundServiceRunning = locationUtil.checkLocationServiceStatus("requestAoiDetermination");
        ///服务没有拉起，禁止调用
        if (!foregroundServiceRunning) {
            return false;
        }

        // Comma-joined fields in the order gid, employeeId, aoiId, then poiId when non-empty.
        // Example: g1, E1, A1, P1 gives g1,E1,A1,P1; with no poi it is g1,E1,A1. A null argument
        // becomes the text null.
        String selection = gid + "," + employeeId + "," + aoiId;
        if (!TextUtils.isEmpty(poiId)) {
            selection += "," + poiId;
        }

        Uri uri = getAoiDeterminationURI();
        if (DEBUG) {
            CommUtil.d(application, TAG, "selection is:" + selection + ",aoiDetermination uri is:" + uri.toString());
        }

            // 处理额外的查询参数
            String queryParam = null;
            // Joins entries as key=value with ampersands, in the map's iteration order and without
            // encoding. Example: a=1 and b=2 give a=1&b=2. It is passed as the only selection
            // argument, null when there are no extras.
            if (extraQueryParams != null && extraQueryParams.size() > 0) {
                StringBuilder paramBuilder = new StringBuilder();
                Set<Map.Entry<String, String>> entries = extraQueryParams.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (paramBuilder.length() > 0) {
                        paramBuilder.append("&");
                    }
                    paramBuilder.append(entry.getKey()).append("=").append(entry.getValue());
                }
                queryParam = paramBuilder.toString();
            }

            // Unlike getErrorMessage, the query is not wrapped in try, so provider exceptions
            // reach the caller.
            Cursor cursor = application.getContentResolver().query(uri, null, selection, new String[]{queryParam}, null);

            if (cursor != null && cursor.moveToFirst()) {
            String result = cursor.getString(0);
            CommUtil.d(application, TAG, "requestAoiDetermination result:" + result);
            cursor.close();
            // True only when column 0 equals success, ignoring case; any other text gives false.
            return "success".equalsIgnoreCase(result);
        } else {
            CommUtil.d(application, TAG, "content provider return null");
            return false;
        }
    }
}
