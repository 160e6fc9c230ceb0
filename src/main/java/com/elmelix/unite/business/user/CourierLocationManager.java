/*
 * Supplies a courier location by reading a GIS content provider first and falling back to AMap
 * one-shot positioning. The singleton keeps one CourierLocationBean that getLocationBean and
 * getGaoDeLocation overwrite in place. A 5000 ms window lets getLocationBean return that cached
 * bean instead of querying. The AMap listener stores each successful fix in mAMapLocation, which
 * getGaoDeLocation reads later. Both sides synchronize on the class object, and getLocationBean
 * still holds that reentrant lock while it calls getGaoDeLocation.
 */
package com.elmelix.unite.business.user;

import android.database.Cursor;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.utils.BusinessLogUtils;

/**
 * <p/>
 * 描述：定位工具类，同时使用gis和高德获取定位，优先使用gis数据。
 * <p/>
 */
public class CourierLocationManager {

    //高德
    private static CourierLocationManager mInstance;
    /**
     * Every caller receives this same instance, and later lookups call setLocationData on it
     * instead of creating a new bean.
     */
    private volatile CourierLocationBean mLocationBean = new CourierLocationBean();
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocation mAMapLocation = null;
    /**
     * Holds the AMap error text from the most recent failed callback; a later successful fix does
     * not clear it.
     */
    public String errorMsg = "";

    //GIS
    public static final String URI = SfAppTraceSDK.getLocationURI();
    /**
     * Absolute epoch-millisecond deadline, which getLocationBean sets to the current time plus
     * interval before each provider query.
     */
    private long expiredTime;
    private long interval = 5000;

    //高德回调监听
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only error code 0 caches the fix, so a failed callback leaves the previous
                // mAMapLocation in place.
                if (amapLocation.getErrorCode() == 0) {
                    synchronized (CourierLocationManager.class) {
                        mAMapLocation = amapLocation;
                    }
                } else {
                    errorMsg = amapLocation.getErrorInfo();
                    BusinessLogUtils.e("[定位][高德 error]location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    private CourierLocationManager() {
        initLocationFunction();
    }

    /**
     * 单例
     */
    public static CourierLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (CourierLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new CourierLocationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 返回当前定位信息，如果gis数据超过间隔才去获取
     */
    public CourierLocationBean getLocationBean() {
        synchronized (CourierLocationManager.class) {
            if (mLocationBean == null) {
                mLocationBean = new CourierLocationBean();
            }
            // The cached bean is returned only when isLocationInvalid reports true for it and the
            // deadline is still ahead; for example, a query at 10000 ms sets expiredTime to 15000,
            // so such a call at 12000 skips the provider.
            if (LocationCacheEngint.INSTANCE.isLocationInvalid(mLocationBean) && (expiredTime > System.currentTimeMillis())) {//如果小于间隔时间
                AsyncLogTest.d("[定位数据 取缓存数据][间隔 = %d s, 当前时间 = %d, 过期时间 = %d]", (expiredTime - System.currentTimeMillis()) / 1000, System.currentTimeMillis(), expiredTime);
                return mLocationBean;//返回已获取的gis数据，可能过期
            }
            // The deadline moves before the query, so a failed or empty GIS lookup still starts a
            // new 5000 ms window.
            expiredTime = System.currentTimeMillis() + interval;
            AsyncLogTest.d("[定位数据 缓存无效][当前时间 = %d, 过期时间 = %d]", System.currentTimeMillis(), expiredTime);
            Cursor c = null;
            try {
                c = AppContext.getAppContext().getContentResolver().query(Uri.parse(URI), null, null, null, null);
                // A null cursor or an empty one hands the request to AMap, whose result is written
                // into the same bean.
                if (c == null) {
                    BusinessLogUtils.d("[定位]gis没有数据1, error = " + SfAppTraceSDK.getErrorMessage());
                    return getGaoDeLocation();
                }

                if (!c.moveToFirst()) {
                    BusinessLogUtils.d("[定位]gis没有数据2, error = " + SfAppTraceSDK.getErrorMessage());
                    c.close();
                    return getGaoDeLocation();
                }

                String longitude = c.getString(c.getColumnIndex("longitude"));//经度
                String latitude = c.getString(c.getColumnIndex("latitude"));//纬度
                String accuracy = c.getString(c.getColumnIndex("accuracy"));
                String time = c.getString(c.getColumnIndex("time"));//毫秒
                String localtime = c.getString(c.getColumnIndex("localtime"));//毫秒
                String type = c.getString(c.getColumnIndex("type"));
                // Source marker "2" tags GIS data and "1" tags the AMap path, and GIS rows carry
                // an empty address.
                mLocationBean.setLocationData(latitude, longitude, accuracy, time, localtime, type, "", "2");
                BusinessLogUtils.d("[定位][gis]currentLat = " + latitude + ", currentLon = " + longitude + ", accuracy = " + accuracy + ", type = " + type + ", time = " + time + ", localtime = " + localtime);
                c.close();
            } catch (Exception e) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e1) {
                    }
                }
                // Any exception while reading the cursor is logged, and the bean is returned with
                // whatever it held before the failing step.
                BusinessLogUtils.d("[定位][error] e = %s", e);
            }


            return mLocationBean;
        }
    }

    /**
     * 启动高德定位
     */
    private void startGaoDeLocation() {
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting restarts the one-shot request and applies mLocationOption
            // each time.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * 初始属性参数及功能设置
     */
    private void initLocationFunction() {
        //高德
        mLocationClient = new AMapLocationClient(AppContext.getAppContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setOnceLocation(true);//设置定位类型为单次定位
        mLocationOption.setOnceLocationLatest(true);//可选，设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
    }

    /**
     * 获取高德定位信息
     */
    public CourierLocationBean getGaoDeLocation() {
        // The request started here reports through mLocationListener, so the block below reads
        // whatever fix the listener has stored so far, possibly one from an earlier request.
        startGaoDeLocation();

        synchronized (CourierLocationManager.class) {
            if (mAMapLocation != null) {
                String type = String.valueOf(mAMapLocation.getLocationType());
                String latitude = String.valueOf(mAMapLocation.getLatitude());
                String longitude = String.valueOf(mAMapLocation.getLongitude());
                String accuracy = String.valueOf(mAMapLocation.getAccuracy());
                String time = String.valueOf(mAMapLocation.getTime());
                // localtime records when this copy was taken on the device, while time is the
                // fix's own timestamp from AMap.
                String localtime = String.valueOf(System.currentTimeMillis());
                String address = mAMapLocation.getAddress();
                mLocationBean.setLocationData(latitude, longitude, accuracy, time, localtime, type, address, "1");
                BusinessLogUtils.d("[定位][高德]currentLat = " + latitude + ", currentLon = " + longitude + ", accuracy = " + accuracy + ", type = " + type + ", time = " + time + ", localtime = " + localtime);
            } else {
                BusinessLogUtils.d("[定位]高德没有数据");
            }
        }

        return mLocationBean;
    }
}
