/*
 * Wraps one of several interchangeable location back ends behind a single client. The constructor
 * reads keys from the app's manifest meta-data and picks an implementation by LocationSource,
 * giving it a NetLocatorCallback. Each fix the back end reports goes through that callback to
 * getAddress. If an address is wanted, getAddress sends the fix through ReGeoCodeUtil, whose
 * LocationCallback then reaches locationCallBack; otherwise it dispatches the fix straight to
 * every registered MapLocationListener. Options are pushed to the back end, the shared Config
 * environment and WifiAndCellUtil. startLocation supplies a default option when none was set and
 * stamps version and key extras before starting. The listener list is guarded by mListenerLock,
 * while start and stop are synchronized on the client.
 */
package com.sf.lbs.api.location;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.LocationSource;
import com.sf.lbs.api.util.ReGeoCodeUtil;
import com.sf.lbs.api.util.TaskManager;
import com.sf.lbs.api.util.WifiAndCellUtil;

import java.util.ArrayList;
import java.util.List;

public class MapLocationClient {

    private static final String TAG = "MapLocationClient";
    private static final String META_KEY_AMAP_API_KEY = "com.amap.api.v2.apikey";
    private static final String META_KEY_BAIDU_API_KEY = "com.baidu.lbsapi.API_KEY";
    private static final String META_KEY_TENCENT_API_KEY = "TencentMapSDK";
    private static final String META_KEY_SF_API_KEY = "com.sf.lbs.API_KEY";
    /**
     * getInstance uses this when the caller passes a null source; being public and non-final, any
     * caller can change which back end a null source selects.
     */
    public static LocationSource DEFAULT_LOCATION_SOURCE = LocationSource.TencentMix;

    /**
     * GPS定位是否成功
     */
    public static boolean gpsLocationSuccess = false;


    /**
     * 内部具体接口实现类
     */
    private InAbstractClient mInClient;

    /**
     * Null until setLocationOption or startLocation assigns it; setKey and getAddress check for
     * that before touching it.
     */
    private MapLocationClientOption mOption;
    /**
     * Guards every read and write of mListener, so dispatch in locationCallBack cannot interleave
     * with an add or remove on another thread.
     */
    private final Object mListenerLock = new Object();
    private List<MapLocationListener> mListener = new ArrayList<MapLocationListener>();//回调监听
    /**
     * Makes onDestroy idempotent: once true, further calls return immediately.
     */
    private Boolean isDestroy;
    /**
     * Changed only inside the synchronized startLocation and stopLocation, which keeps a repeated
     * start from reaching the back end twice.
     */
    private Boolean isStarted;

    /**
     * Kept as the Application so the client holds no shorter-lived context; the cast requires
     * getApplicationContext to return an Application.
     */
    private Application mContext;// 全局ApplicationContext
    /**
     * Authentication key copied into the option extras as "k"; filled from manifest meta-data when
     * present, otherwise by setKey.
     */
    private String mKey = ""; // key

    //高德地图的Key
    private String mAmapApiKey;
    //百度地图的Key
    private String mBaiduApiKey;
    //腾讯地图的Key
    private String mTencentApiKey;

    /**
     * Rejects a null source and captures the application context before anything else, since
     * initApiKey and the back ends use mContext.
     */
    protected MapLocationClient(Context context, LocationSource source) {
        if (source == null) {
            throw new IllegalArgumentException("Location source is null");
        }

        mContext = (Application) context.getApplicationContext();
        isDestroy = false;
        isStarted = false;
        // 从app的meta-data读取key
        initApiKey(context);
        // Each back end gets its own NetLocatorCallback instance, but all of them route fixes into
        // this client's getAddress.
        switch (source) {
            case Baidu:
                // A failure while building this back end is logged rather than propagated, so the
                // constructor still returns.
                try {
                    mInClient = new InImplBDClient(mContext, (new NetLocatorCallback()));//百度
                }catch (Exception e){
                    CommUtil.d(mContext, TAG, "异常-Baidu：" + CommUtil.getStackTrace(e));
                }
                break;
            case Gaode:
                mInClient = new InImplGDClient(mContext, (new NetLocatorCallback()));
                break;
            case GaodeMix:
                mInClient = new InImplGDExClient(mContext, (new NetLocatorCallback()));
                break;
            case Tencent:
                mInClient = new InImplTXClient(mContext, (new NetLocatorCallback()));
                break;
            case TencentMix:
                mInClient = new InImplTXExClient(mContext, (new NetLocatorCallback()));
                break;
            case BaiduYingyan:
                mInClient = new InImplYYClient(mContext, (new NetLocatorCallback()));
                break;
            case BaiduMix:
                mInClient = new InImplBDExClient(mContext, (new NetLocatorCallback()));
                break;
            default:
        }
    }

    /**
     * 初始化各个ApiKey
     */
    private void initApiKey(Context ctx) {
        try {
            // Reads the app's own manifest meta-data; a missing Bundle leaves all keys at their
            // defaults.
            ApplicationInfo appi = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bd = appi.metaData;
            if (null != bd) {
                String appKey = bd.getString(META_KEY_SF_API_KEY);
                // Missing or empty values are skipped, so mKey keeps its "" default instead of
                // becoming null.
                if (!TextUtils.isEmpty(appKey)) {
                    setKey(appKey);
                }
                mAmapApiKey = bd.getString(META_KEY_AMAP_API_KEY);
                mBaiduApiKey = bd.getString(META_KEY_BAIDU_API_KEY);
                mTencentApiKey = bd.getString(META_KEY_TENCENT_API_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // mContext is assigned before initApiKey runs, so it is available for logging here.
            CommUtil.d(mContext, TAG, "异常-initApiKey：" + CommUtil.getStackTrace(e));
        }
    }

    /**
     * GPS定位实例
     *
     * @param context
     * @param source
     * @return
     */
    public synchronized static MapLocationClient getInstance(Context context, LocationSource source) {

        // Despite the name, each call builds a new client; getInstance(ctx, null) yields a
        // LocationSource.TencentMix client unless DEFAULT_LOCATION_SOURCE was reassigned.
        LocationSource lCurrSource;

        if (source == null) {
            lCurrSource = DEFAULT_LOCATION_SOURCE;
        } else {
            lCurrSource = source;
        }

        return new MapLocationClient(context.getApplicationContext(), lCurrSource);
    }

    /**
     * 设置定位参数
     *
     * @param option
     */
    public void setLocationOption(final MapLocationClientOption option) {
        // mOption is set first because the next line reads its env; a null option fails at that
        // getEnv call. The same object is then handed to the back end and to WifiAndCellUtil.
        mOption = option;
        Config.getInstance(mContext).setEnv(mOption.getEnv());
        mInClient.setOption(mOption);
        WifiAndCellUtil wifiAndCellUtil = WifiAndCellUtil.getInstance(mContext);
        wifiAndCellUtil.setOption(option);
    }

    /**
     * 获取当前参数
     *
     * @return
     */
    public MapLocationClientOption getLocationOption() {
        return mOption;
    }

    /**
     * 对象销毁，释放资源
     *
     * @return void
     */
    public void onDestroy() {
        // The flag is set after the try, so even a release that throws marks the client destroyed.
        if (isDestroy) {
            return;
        }
        try {
            // 执行client对象的回收
            mInClient.onDestroy();

            // Inside the same try, so if the back end's onDestroy throws, this release is skipped.
            WifiAndCellUtil.getInstance(mContext).destroy();
        } catch (Exception e) {
            CommUtil.d(mContext, TAG, "异常-onDestroy：" + CommUtil.getStackTrace(e));
        }
        isDestroy = true;
    }

    /**
     * 添加监听
     *
     * @param listener
     * @return void
     */
    public void addLocationListener(MapLocationListener listener) {
        // 入口处预防处理，保证外部不重复注册监听
        if (null == listener) {
            return;
        }
        synchronized (mListenerLock) {
            // Duplicates are found with List.contains, that is by equals, so an equal listener is
            // notified once per fix.
            if (!mListener.contains(listener)) { // 阻止用户重复注册
                mListener.add(listener);
            }
        }
    }

    /**
     * 解除监听
     *
     * @param listener
     * @return void
     */
    public void unRegisterLocationListener(MapLocationListener listener) {
        // 入口处
        if (null == listener) {
            return;
        }
        synchronized (mListenerLock) {
            // Removing a listener that is not registered does nothing.
            mListener.remove(listener);
        }
    }

    /**
     * 开始定位
     *
     * @return void
     */
    public synchronized void startLocation() {
        // A null key is turned into "" so the "k" extra written below is never null.
        if (mKey == null || mKey.isEmpty()) {
            CommUtil.d(mContext, TAG, "key is empty");
            mKey = "";
        }
        // The default is applied through setLocationOption so Config, the back end and
        // WifiAndCellUtil all receive it, not just this field.
        if (mOption == null) {
            CommUtil.d(mContext, TAG, "GPS定位Option为空,使用默认的");
            mOption = new MapLocationClientOption();
            setLocationOption(mOption);
        }
        // A caller-supplied "v" extra is kept; only a missing or empty one is filled with the SDK
        // version code.
        if (TextUtils.isEmpty(mOption.getExtrasPara().getString("v"))) {
            String strVer = Config.getInstance(mContext).getSdkVerCode();
            mOption.getExtrasPara().putString("v", strVer);
        }
        // Rewritten on every call, so a key set by setKey before start is always sent.
        mOption.getExtrasPara().putString("k", mKey);
        // 使用单一定位源
        mInClient.setSingleProvider(true);
        // Everything above also runs when the client is already started, so a repeated call
        // refreshes the "v" and "k" extras and single-provider mode but never starts the back end
        // twice.
        if (isStarted) {
            return;
        }
        mInClient.startLocation();
        isStarted = true;
        startServer();
        // Old and failed-upload logs are cleared after each real start, not on repeated calls.
        clearLogs();
    }

    /**
     * 清理上传失败的文件和旧log
     */
    private void clearLogs() {
        // The deletion is handed to TaskManager as a Runnable rather than done inline in
        // startLocation.
        TaskManager.runTask(new Runnable() {

            @Override
            public void run() {
                CommUtil.clearOldLog(mContext);
                CommUtil.clearUploadFailLog(mContext);
            }
        });
    }

    /**
     * 是否已启动
     *
     * @return
     */
    public boolean isStarted() {
        return isStarted;
    }

    /**
     * 停止定位
     *
     * @return void
     */
    public synchronized void stopLocation() {
        // Stopping a client that is not started does nothing; a stopped client can be started
        // again.
        if (!isStarted) {
            return;
        }
        mInClient.stopLocation();
        isStarted = false;
    }

    /**
     * 取离当前时间最近收到的一次定位
     *
     * @return
     */
    public MapLocation getLatestLocation() {
        // Both this and getLatestPosition only delegate; the back end decides what each returns.
        return mInClient.getLatestLocation();
    }

    /**
     * 获取当前最新的位置
     */
    public MapLocation getLatestPosition() {
        return mInClient.getLatestPosition();
    }

    /**
     * 设置鉴权KEY
     *
     * @param strKey
     * @return
     */
    public void setKey(String strKey) {
        // With an option present the "k" extra is updated at once; otherwise startLocation copies
        // mKey in later.
        mKey = strKey;

        if (mOption != null) {
            mOption.getExtrasPara().putString("k", mKey);
        }
    }

    /**
     * 获取当前的鉴权key
     *
     * @return
     */
    public String getKey() {
        return mKey;
    }

    /**
     * 获取SDK版本信息
     *
     * @return
     */
    public String getVersion() {
        return Config.getInstance(mContext).getSdkVerName();
    }

    private void startServer() {
    }

    private void getAddress(MapLocation location) {
        // Reverse geocoding runs only when an option exists and asks for an address. The geocoded
        // fix then reaches listeners through LocationCallback; otherwise the raw fix is dispatched
        // at once.
        if (getLocationOption() != null && getLocationOption().isNeedAddress()) {
            ReGeoCodeUtil.getInstance(mContext).getAddress(location, new LocationCallback());
        } else {
            locationCallBack(location);
        }
    }

    private void locationCallBack(MapLocation info) {
        // Each listener runs under the lock in its own try, so one throwing listener neither stops
        // the others nor escapes to the back end.
        synchronized (mListenerLock) {
            if (mListener != null) {
                for (MapLocationListener listener : mListener) {
                    try {
                        listener.onLocationChanged(info);
                    } catch (Exception e) {
                        CommUtil.d(mContext, TAG, "异常-locationCallBack：" + CommUtil.getStackTrace(e));
                    }
                }
            }
        }
    }

    /**
     * 检查心跳
     */
    public void checkHeartBeat() {
        // Forwarded only while started; after stopLocation heartbeat checks are ignored.
        if (isStarted) {
            mInClient.checkHeartBeat();
        }
    }

    /**
     * 判断GPS是否可用
     *
     * @return
     */
    protected boolean isAvailableGPS() {
        return mInClient.isAvailableGPS();
    }

    /**
     * 判断是否在室内
     *
     * @return
     */
    protected boolean isIndoor() {
        return mInClient.isIndoor();
    }

    /**
     * 网络定位接口回调
     */
    private class NetLocatorCallback implements NetLocator.LocateCallback {

        @Override
        public void callback(MapLocation location) {
            // Entry point for fixes from the back end; any failure in address lookup or dispatch
            // is logged here so it does not propagate back into the back end.
            try {
                getAddress(location);
            } catch (Exception e) {
                CommUtil.d(mContext, "异常-NetLocatorCallback：", CommUtil.getStackTrace(e));
            }
        }

    }


    /**
     * 逆地理回调
     *
     */
    public class LocationCallback implements ReGeoCodeUtil.RegeoCallback {
        @Override
        public void call(MapLocation info) {
            // Receives the reverse-geocoded fix from ReGeoCodeUtil and passes it to listeners,
            // logging failures rather than propagating them.
            try {
                locationCallBack(info);
            } catch (Exception e) {
                CommUtil.d(mContext, TAG, "异常-call：" + CommUtil.getStackTrace(e));
            }
        }
    }
}
