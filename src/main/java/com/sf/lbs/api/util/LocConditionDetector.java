/*
 * Collects a snapshot of how ready the device is to locate itself (location providers,
 * permissions, Wi-Fi scan state, network, battery, OS and app version) through one process-wide
 * instance. It either posts that snapshot as JSON to a server or reduces it to a single
 * user-facing error message. startWiFiScan registers a broadcast receiver that timestamps the last
 * non-empty scan, and isWifiScanResultObtained reads that timestamp. Both feedbackLocStatus and
 * getErrorMessage prefer WifiAndCellUtil's Wi-Fi scan state and fall back to this class's own only
 * when isCollectWifi() is false. gpsStatusOk and internalErrorMessage are set from outside by
 * setters and only read back in the report and the error message.
 */
package com.sf.lbs.api.util;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.sf.lbs.api.config.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LocConditionDetector {

    private static final String TAG = "LocConditionDetector";
    /**
     * Created lazily by the synchronized singleton(), so at most one instance exists per class
     * loader.
     */
    private static LocConditionDetector singleton;
    /**
     * The application context is kept rather than the caller's context, so holding the instance
     * does not keep an Activity alive.
     */
    private final Application application;
    private WifiManager wifiManager;
    private boolean wifiScanResultObtained = false;
    /**
     * Written from the broadcast callback and read by isWifiScanResultObtained, which may run on
     * another thread; volatile makes the new value visible there.
     */
    private volatile long lastScanReceivedTime;
    /**
     * Returned by getErrorMessage only when every built-in check passes.
     */
    private String internalErrorMessage;
    /**
     * Reported as "gso" by feedbackLocStatus.
     */
    private boolean gpsStatusOk;
    private WifiAndCellUtil mWifiAndCellUtil;

    /**
     * 获取单例实例
     */
    public synchronized static LocConditionDetector singleton(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (singleton == null) {
            singleton = new LocConditionDetector(context);
        }
        return singleton;
    }

    /**
     * 保存Application上下文
     */
    private LocConditionDetector(Context context) {
        // The cast requires getApplicationContext() to return an Application, which holds inside a
        // normal app process.
        this.application = (Application) context.getApplicationContext();
    }

    /**
     * 注册Wi-Fi扫描结果广播，在有定位和Wi-Fi权限时开始扫描
     */
    public void startWiFiScan() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        }
        // Each scan broadcast replaces the recorded time, so the 24-hour window counts from the
        // latest non-empty result.
        BroadcastReceiver wifiScanResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<ScanResult> results = null;
                if (wifiManager != null) {
                    results = wifiManager.getScanResults();
                }
                // 只有非空的扫描结果才视为成功获取
                if (results != null && !results.isEmpty()) {
                    wifiScanResultObtained = true;
                    lastScanReceivedTime = System.currentTimeMillis();
                }
            }
        };
        // The receiver is registered before startScan is requested, so the result broadcast of
        // this scan can be caught.
        application.registerReceiver(wifiScanResultReceiver,
                new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (isLocationPermissionGranted() && isWifiPermissionGranted()) {    // 这里必须要获取权限成功才执行
            if (wifiManager != null) {
                wifiManager.startScan();   // 开启扫描
            }
        }
    }

    /**
     * 用户是否开启后台wifi扫描功能
     */
    public boolean isWifiScanEnabled() {
        // Returns false until startWiFiScan has created wifiManager.
        return wifiManager != null && wifiManager.isScanAlwaysAvailable();
    }

    /**
     * 24小时内是否成功获取过wifi扫描结果
     */
    public boolean isWifiScanResultObtained() {
        // Example: a result received 25 hours ago gives elapsed 90,000,000 ms, which is not below
        // 86,400,000, so the result is stale and this returns false.
        long elapsed = System.currentTimeMillis() - lastScanReceivedTime;
        return wifiScanResultObtained && elapsed < TimeUnit.HOURS.toMillis(24);
    }

    /**
     * 判断是否有定位权限 android.permission.ACCESS_FINE_LOCATION
     */
    public boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否有Wi-Fi权限，android.permission.ACCESS_WIFI_STATE android.permission.CHANGE_WIFI_STATE
     */
    public boolean isWifiPermissionGranted() {
        // Both permissions must be granted; either one missing gives false.
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(application, Manifest.permission.CHANGE_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 反馈定位状态
     */
    public boolean feedbackLocStatus(String userName, String branchCode) {
        String imei = getDeviceImei(application);
        LocationManager locationManager = (LocationManager)
                application.getSystemService(Context.LOCATION_SERVICE);

        //GPS是否开启
        boolean isGeoEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //Network位置服务是否开启
        boolean isNetLocEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //Wifi扫描功能是否开启
        boolean isWifiScanEnabled;
        //是否成功获取过Wifi扫描结果
        boolean isWifiScanResultObtained;
        // Fetched lazily and then reused by both feedbackLocStatus and getErrorMessage.
        if (mWifiAndCellUtil == null) {
            mWifiAndCellUtil = WifiAndCellUtil.getInstance(application);
        }
        isWifiScanEnabled = mWifiAndCellUtil.isWifiScanEnabled();
        isWifiScanResultObtained = mWifiAndCellUtil.isWifiScanResultObtained();

        // When WifiAndCellUtil is not collecting Wi-Fi, its values are replaced by this class's
        // receiver-based ones.
        if (!mWifiAndCellUtil.isCollectWifi()) {
            isWifiScanEnabled = isWifiScanEnabled();
            isWifiScanResultObtained = isWifiScanResultObtained();
        }
        //是否有WiFi相关权限
        boolean isAccessWifiStatePermission = isWifiPermissionGranted();
        //是否有定位权限
        boolean isLocationPermission = isLocationPermissionGranted();
        //网络连接是否可用
        boolean isNetConnected = NetWorkUtil.INSTANCE.isNetworkAvailable(application);
        //获取当前电量
        int batteryCapacity = getBatteryCapacity(application);
        //获取app版本
        String version = null;
        // If the package lookup fails, version stays null, and org.json's put with a null value
        // leaves "av" out of the payload.
        try {
            PackageInfo packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log("异常-feedbackLocStatus-PackageInfo：" + CommUtil.getStackTrace(e));   // 读取数据异常
        }
        // Each key holds the local value computed above; the keys are the server's field names and
        // must keep their spelling.
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", userName);
            obj.put("imei", imei);
            obj.put("ge", isGeoEnabled);
            obj.put("nle", isNetLocEnabled);
            obj.put("inc", isNetConnected);
            obj.put("aws", isAccessWifiStatePermission);
            obj.put("wse", isWifiScanEnabled);
            obj.put("lpg", isLocationPermission);
            obj.put("wsro", isWifiScanResultObtained);
            obj.put("bcap", batteryCapacity);
            obj.put("gso", gpsStatusOk);
            obj.put("osv", Build.VERSION.RELEASE);     //"系统版本"
            obj.put("bid", Build.DISPLAY);     //"Build号"
            obj.put("av", version);   //"App版本"
            // Returning true only means the JSON was built and passed on; the upload's result
            // reaches only the log through the listener.
            uploadLocationStatuses(obj, application);   // post上传
            return true;
        } catch (JSONException e) {
            log("异常-feedbackLocStatus-JSONObject：" + CommUtil.getStackTrace(e));
            return false;
        }
    }

    /**
     * 获取设备的IMEI号
     */
    private String getDeviceImei(Context context) {
        // An empty string is returned whenever no identifier can be read.
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On API 21 to 25 neither branch reads anything, so imei stays empty there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                }
            } else {
                try {
                    imei = tm.getDeviceId();
                } catch (SecurityException e) {
                    log("异常-getDeviceImei-getDeviceId：" + CommUtil.getStackTrace(e));
                }
            }
        } catch (Exception e) {
        }
        return imei;
    }

    /**
     * 反馈数据
     */
    private void uploadLocationStatuses(JSONObject json, Context context) {
        //参数
        String sArgs = json.toString();
        StringBuilder builder = new StringBuilder(Config.getInstance(context).isProd() ? "https://" : "http://")
                .append(Config.getInstance(context).getWifiServerIP())
                .append("/gis-track/track/col?");
        String url = builder.toString();
        log("无里程：" + sArgs + "定位服务是否开启：" + isLocationEnabled());
        Map<String, Object> param_map = new HashMap<>();
        // The whole JSON document travels as one "args" form parameter.
        param_map.put("args", sArgs);
        HttpRequest request = new HttpRequest(url, param_map, "post");
        request.setCompress(true);   //使用压缩
        request.setListener(new HttpRequest.OnHttpRequestedListener() {
            @Override
            public void onRequestSuccessed(String strContent) {
                CommUtil.d(context, TAG, "Upload location statues succeed: " + strContent);
            }

            @Override
            public void onRequestFailed(String strError) {
                CommUtil.d(context, TAG, "Upload location statuses failed: " + strError);
            }
        });
        TaskManager.runTask(request);
    }

    /**
     * 定位服务是否开启
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        // From KitKat the LOCATION_MODE setting decides, and a missing setting counts as disabled;
        // older versions only check that the allowed-providers list is non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(application.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                log("异常-isLocationEnabled：" + CommUtil.getStackTrace(e));
                return false;
            }
        } else {
            locationProviders = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 输出日志
     */
    private void log(String strlog) {
        CommUtil.d(application, TAG, strlog);
    }

    /**
     * 获取电量
     */
    private int getBatteryCapacity(Context context) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // On Lollipop and later this is the charge level as a percentage; older versions always
        // report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            return 0;
        }
    }

    /**
     * Checks run in priority order (permission, location switched off, network, then
     * internalErrorMessage), and the first that fails gives the message; null means nothing is
     * wrong.
     */
    public String getErrorMessage() {
        if (!isLocationPermissionGranted()) {
            return "没有定位权限";
        }
        if (mWifiAndCellUtil == null) {
            mWifiAndCellUtil = WifiAndCellUtil.getInstance(application);
        }
        boolean isCollectWifi = mWifiAndCellUtil.isCollectWifi();
        // Location counts as off only when GPS is off and the chosen Wi-Fi scan source is also
        // off. Example: GPS off with isCollectWifi true and WifiAndCellUtil scanning enabled
        // passes this check.
        if (!isGpsEnabled() && (isCollectWifi && !mWifiAndCellUtil.isWifiScanEnabled() || !isCollectWifi && !isWifiScanEnabled())) {
            return "系统定位没有打开";
        }
        if (!NetWorkUtil.INSTANCE.isNetworkAvailable(application)) {
            return "网络没有连接";
        }
        if (!TextUtils.isEmpty(internalErrorMessage)) {
            return internalErrorMessage;
        }
        return null;
    }

    public void setInternalErrorMessage(String msg) {
        internalErrorMessage = msg;
    }

    /**
     * Reads the GPS provider state at each call; nothing is cached.
     */
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager)
                application.getSystemService(Context.LOCATION_SERVICE);
        //GPS是否开启
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Stored value is only read when the next report is built.
     */
    public void setGpsStatusOK(boolean isGpsOk) {
        gpsStatusOk = isGpsOk;
    }
}
