/*
 * Uses the Tencent SDK only as the network-location source of a mixed client. GPS handling,
 * isStarted, mCurIsMoving, lastGpsLocation and onNetLocChanged come from InAbstractMixClient.
 * netLocStart and netLocStop register and unregister mListener, gated by netLocationStarted. Each
 * successful fix is converted to a MapLocation with origins "tx" and passed to onNetLocChanged. A
 * fix repeating the previous timestamp and coordinates exactly is re-stamped with the current time
 * first. Errors are posted to the configured server, logged with the SDK's wifi list and stored
 * via setInternalErrorMessage. A device ID is resolved once in the constructor and handed to the
 * SDK.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.NetWorkUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.api.util.TaskManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

class InImplTXExClient extends InAbstractMixClient {

    private final TencentLocationManager tencentClient;
    private TencentLocationRequest locationRequest;
    /**
     * Used only to format timestamps in the duplicate-fix log line.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Last successful raw fix. getLastNetLocation returns it and resetLastCached clears it.
     */
    private TencentLocation lastTencentLocation;
    /**
     * Gate for mListener: true between netLocStart and netLocStop. volatile because it is read in
     * the SDK callback.
     */
    private volatile boolean netLocationStarted;

    /**
     * 上次腾讯网络定位返回的时间戳，用于识别重复返回的定位。
     */
    private long mPreTxLocationTimeMillis = 0;
    /**
     * 上次腾讯网络定位返回的经度，用于识别重复返回的定位。
     */
    private double mPreTxLocationLongitude = 0;
    /**
     * 上次腾讯网络定位返回的纬度，用于识别重复返回的定位。
     */
    private double mPreTxLocationLatitude = 0;

    /**
     * Privacy consent and the device ID are set on the SDK before any request is made in
     * startLocation.
     */
    protected InImplTXExClient(final Context context, NetLocator.LocateCallback callback) {
        super(context);


        TencentLocationManager.setUserAgreePrivacy(true);
        tencentClient = TencentLocationManager.getInstance(context);
        String deviceId = getDeviceId();
        tencentClient.setDeviceID(context, deviceId);
        netLocator = new NetLocator(context, callback);
        CommUtil.d(mContext, "LocClient", "腾讯网络定位初始化，deviceId：" + deviceId);
    }

    /**
     * Same upload as the single-source client: compressed POST of a JSON "args" with code and
     * reason; the result is only logged.
     */
    private void pushTencentError(final Context context, int errorCode, String reason) {
        String serverIP = "http://"
            + Config.getInstance(context).getWifiServerIP()
            + "/gis-track/track/col?";

        Map<String, Object> mapData = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("tx_error_code", errorCode);
            json.put("tx_error_reason", reason);
            mapData.put("args", json.toString());

            HttpRequest httpRequest = new HttpRequest(serverIP, mapData, "post");
            httpRequest.setCompress(true);
            httpRequest.setListener(new HttpRequest.OnHttpRequestedListener() {
                @Override
                public void onRequestSuccessed(String strContent) {
                    CommUtil.d(context, "LocClient", "Upload tencent error successfully.");
                }

                @Override
                public void onRequestFailed(String strError) {
                    CommUtil.d(context, "LocClient", "Upload tencent error failed， message: " + strError);
                }
            });
            TaskManager.runTask(httpRequest);
        } catch (Exception e) {
            CommUtil.d(context, "LocClient", "异常-pushTencentError-col：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * The SDK's extras may carry a "wifi_list" string; it is logged to help diagnose
     * network-location errors.
     */
    private void logTxWifi(TencentLocation l) {
        if (l == null) return;
        if (l.getExtra() != null) {
            String wifiList = l.getExtra().getString("wifi_list");
            CommUtil.d(mContext, "LocClient", "Tencent network loc wifi list:" + wifiList);
        }
    }

    private String convertLocation(TencentLocation l) {
        // Locale.US keeps '.' as the decimal separator whatever the device locale.
        return String.format(Locale.US, "time:%d, latitude:%f, longitude:%f", l.getTime(), l.getLatitude(), l.getLongitude());
    }

    private final TencentLocationListener mListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation l, int error, String reason) {

            // Checked before the error code, so even error callbacks arriving after a stop are
            // dropped and unregister the listener.
            if (!netLocationStarted) {
                CommUtil.d(mContext, "LocClient", "Tx loc sdk emit loc after stopped");
                tencentClient.removeUpdates(mListener);
                return;
            }

            if (error == TencentLocation.ERROR_OK) {

                long timeStamp = l.getTime();
                // The non-zero timestamp check skips the very first fix. Coordinates are compared
                // with exact double equality.
                if (mPreTxLocationTimeMillis != 0 &&
                    mPreTxLocationTimeMillis == timeStamp &&
                    mPreTxLocationLongitude == l.getLongitude() &&
                    mPreTxLocationLatitude == l.getLatitude()) {
                    CommUtil.d(mContext, "LocClient",
                        "腾讯网络定位返回相同时间戳经纬度" +
                            ",时间：" + sdf.format(new Date(timeStamp)) +
                            ",纬度：" + l.getLatitude() +
                            ",经度：" + l.getLongitude());
                    // Example: two fixes with the same time T and coordinates; the second is
                    // stamped with the current time. The stored values keep T, so a third
                    // identical fix is also re-stamped.
                    timeStamp = System.currentTimeMillis();
                } else {
                    // A new fix becomes the reference for the next comparison, using the SDK time
                    // rather than a re-stamped one.
                    mPreTxLocationTimeMillis = l.getTime();
                    mPreTxLocationLongitude = l.getLongitude();
                    mPreTxLocationLatitude = l.getLatitude();
                }
                // A non-zero timeStamp overrides the SDK time inside getLocation.
                MapLocation mapLoc = getLocation(l, timeStamp);
                onNetLocChanged(mapLoc);
                //更新最后缓存的点。
                lastTencentLocation = l;
            } else {
                pushTencentError(mContext, error, reason);
                //记录腾讯网络定位的Wifi列表
                logTxWifi(l);
                CommUtil.d(mContext, "LocClient", "tx error is :" + error + "and reason is :" + reason + ",network status = " + NetWorkUtil.INSTANCE.isNetworkAvailable(mContext));
                // Keeps the reason via the base class; no location is emitted for this callback.
                setInternalErrorMessage(reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            //暂不处理
        }

    };

    /**
     * Below O it reads the telephony device ID, and any exception leaves it empty. From O to Q it
     * reads ANDROID_ID. Above Q it reads the stored "gis_device_id". An empty result is replaced
     * by a random UUID with its dashes removed (32 hex characters), which is saved under that key.
     */
    private String getDeviceId() {
        String deviceId = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            deviceId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            deviceId = SharedPreferencesUtil.getInstance(mContext).getString("gis_device_id");
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
            SharedPreferencesUtil.getInstance(mContext).putString("gis_device_id", deviceId);
        }

        return deviceId;
    }

    @Override
    protected void startLocation() {
        // A fresh request is created and Tencent updates are requested before the base class
        // starts.
        locationRequest = TencentLocationRequest.create();
        netLocStart();
        super.startLocation();
    }

    private void restartLocationUpdate() {
        // Re-enables the gate when the base client is started but the flag is off, so a setOption
        // call while started resumes network fixes.
        if (this.isStarted && !netLocationStarted) {
            CommUtil.d(mContext, "LocClient", "网络定位重启");
            netLocationStarted = true;
        }
        tencentClient.removeUpdates(mListener);
        final int result = tencentClient.requestLocationUpdates(getTXOption(), mListener);
        // A non-zero result from requestLocationUpdates means registration failed; it is only
        // logged.
        if (result != 0) {
            CommUtil.d(mContext, "LocClient", "Start tencent location failed with result:" + result);
        }
    }

    private TencentLocationRequest getTXOption() {
        if (locationRequest == null) locationRequest = TencentLocationRequest.create();
        if (option != null) {
            locationRequest.setInterval(option.getInterval());
            locationRequest.setAllowGPS(!option.inBatterySavingMode());
        }
        //腾讯定位只用于网络定位
        locationRequest.setAllowGPS(false);
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        return locationRequest;
    }

    @Override
    protected void stopLocation() {
        netLocStop();
        super.stopLocation();
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    protected void setOption(MapLocationClientOption option) {
        this.option = option;

        updateGpsInterval(mCurIsMoving);

        netLocator.setOption(option);

        restartLocationUpdate();
    }

    @Override
    protected MapLocation getLatestLocation() {
        MapLocation loc = null;
        if (lastGpsLocation != null) {
            loc = lastGpsLocation;
        } else {
            loc = getLocation(tencentClient.getLastKnownLocation(), 0);
        }
        return loc;
    }

    /**
     * Returns null for a null input. origTime 0 means the SDK time is used. Extras carry "gcj",
     * the current interval and "t" = "ex3".
     */
    private MapLocation getLocation(TencentLocation l, long origTime) {
        MapLocation loc = null;
        if (l != null) {
            if ("gps".equals(l.getProvider())) {
                loc = new MapLocation("gps");
                loc.setLocationType(1);
            } else {
                loc = new MapLocation("network");
                loc.setLocationType(5);
            }
            loc.setOrigins("tx");
            loc.setAccuracy(l.getAccuracy());
            loc.setAltitude(l.getAltitude());
            loc.setBearing(l.getBearing());
            loc.setLatitude(l.getLatitude());
            loc.setLongitude(l.getLongitude());
            loc.setSpeed(l.getSpeed());
            //优先使用传入的时间戳
            if (origTime != 0) {
                loc.setTime(origTime);
            } else {
                loc.setTime(l.getTime());
            }

            if (loc.getExtras() == null) loc.setExtras(new Bundle());
            loc.getExtras().putString("coor", "gcj");
            loc.getExtras().putLong("interval", option.getInterval());
            loc.getExtras().putString("t", "ex3");
        }
        return loc;
    }

    @Override
    protected void netLocStop() {
        // The flag is cleared before removeUpdates, so any callback delivered in between is
        // dropped by the gate.
        netLocationStarted = false;
        CommUtil.d(mContext, "LocClient", "网络定位停止");
        tencentClient.removeUpdates(mListener);
    }

    @Override
    protected void netLocStart() {
        netLocationStarted = true;
        CommUtil.d(mContext, "LocClient", "网络定位启动");
        restartLocationUpdate();
    }

    @Override
    protected boolean netLocIsStarted() {
        return netLocationStarted;
    }

    @Override
    protected MapLocation getLastNetLocation(boolean refresh) {
        if (refresh) {
            lastTencentLocation = tencentClient.getLastKnownLocation();
        }
        return getLocation(lastTencentLocation, 0);
    }

    @Override
    protected void resetLastCached() {
        super.resetLastCached();
        lastTencentLocation = null;
    }

    @Override
    protected boolean isIndoor() {
        return false;
    }
}
