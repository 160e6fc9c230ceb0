/*
 * Exposes courier location services to React Native: reverse geocoding through the AMap
 * GeocodeSearch API, the raw latitude and longitude strings, and an AOI determination request.
 * Every method takes the position from CourierLocationManager's current CourierLocationBean. All
 * results return through Promises. The geocode promise settles in the SDK's async callback. The
 * AOI call, whose SDK method returns its boolean directly, runs on a HandlerThread the module
 * owns.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * GIS 相关的 React Native 模块：逆地理编码、当前经纬度和 AOI 决策。
 */
public class GISModule extends ReactContextBaseJavaModule {
    /**
     * The handler is bound to this module's own background looper, so posted AOI requests run one
     * at a time in the order they were posted.
     */
    private Handler handler = null ;
    public GISModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Each module instance starts its own thread in the constructor, which makes its looper
        // available before getLooper is called.
        HandlerThread handlerThread = new HandlerThread("GISModule") ;
        handlerThread.start();
        // DelayPushHandler adds only a default handleMessage. The module uses only post(), so it
        // serves purely to run Runnables on the thread.
        handler = new DelayPushHandler(handlerThread.getLooper());
    }

    @Nonnull
    @Override
    public String getName() {
        return "GISModule";
    }

    /**
     * 根据快递员当前位置逆地理编码获取地址
     * @param msg  查询参数 region、mode
     */
    @ReactMethod
    public void getCurrentAddressAsyn(ReadableMap msg,final Promise promise) {
        // The map is converted to a Bundle here; "region" and "mode" are read from it after the
        // coordinate check.
        Bundle bundle = NativeModuleUtils.transformBundle(msg);
        CourierLocationBean courierLocationBean = CourierLocationManager.getInstance().getLocationBean();
        GeocodeSearch geocodeSearch = new GeocodeSearch(AppContext.getAppContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // 逆地理编码返回的地址描述信息；如果获取失败或者出错，返回null；
                if (1000 == i) {
                    Log.d("RegeocodeResult", "regeocodeResult : " + regeocodeResult.getRegeocodeAddress() + "  : " + regeocodeResult.getRegeocodeQuery());
                    WritableMap writableMap = Arguments.createMap();
                    // Each field is copied as a string from the RegeocodeAddress into the
                    // JavaScript result map.
                    writableMap.putString("formatAddress", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    writableMap.putString("adCode", regeocodeResult.getRegeocodeAddress().getAdCode());
                    writableMap.putString("building", regeocodeResult.getRegeocodeAddress().getBuilding());
                    writableMap.putString("city", regeocodeResult.getRegeocodeAddress().getCity());
                    writableMap.putString("cityCode", regeocodeResult.getRegeocodeAddress().getCityCode());
                    writableMap.putString("country", regeocodeResult.getRegeocodeAddress().getCountry());
                    writableMap.putString("district", regeocodeResult.getRegeocodeAddress().getDistrict());
                    writableMap.putString("neighborhood", regeocodeResult.getRegeocodeAddress().getNeighborhood());
                    writableMap.putString("province", regeocodeResult.getRegeocodeAddress().getProvince());
                    writableMap.putString("towncode", regeocodeResult.getRegeocodeAddress().getTowncode());
                    writableMap.putString("township", regeocodeResult.getRegeocodeAddress().getTownship());
                    promise.resolve(writableMap);
                } else {
                    promise.reject(new IllegalStateException("error code :" + i));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        // An empty longitude or latitude rejects the promise and returns before any query is sent,
        // so the listener above is never called.
        if (StringUtil.isEmpty(courierLocationBean.getLongitude()) || StringUtil.isEmpty(courierLocationBean.getLatitude())) {
            promise.reject(new NullPointerException("longitude == null or latitude == null"));
            return;
        }
        // The coordinate strings must parse as numbers; Double.valueOf throws
        // NumberFormatException otherwise. LatLonPoint takes latitude first.
        LatLonPoint latLonPoint = new LatLonPoint(Double.valueOf(courierLocationBean.getLatitude()), Double.valueOf(courierLocationBean.getLongitude()));
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、地理坐标类型。
        int region = bundle.getInt("region");
        if (region == 0) {
            region = 100;
        }
        String mode = bundle.getString("mode");
        // A missing or empty mode falls back to GeocodeSearch.AMAP as the coordinate type.
        if (StringUtil.isEmpty(mode))
            mode = GeocodeSearch.AMAP;
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, region, mode);
        //异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

    @ReactMethod
    public void getLatLonPoint(final Promise promise){
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        // The same empty-coordinate check as getCurrentAddressAsyn. On success the stored strings
        // are returned unparsed.
        if(StringUtil.isEmpty(locationBean.getLongitude()) || StringUtil.isEmpty(locationBean.getLatitude())){
            promise.reject(new NullPointerException("longitude == null or latitude == null"));
        }else {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("longitude",locationBean.getLongitude());
            writableMap.putString("latitude",locationBean.getLatitude());
            promise.resolve(writableMap);
        }
    }

    /**
     * aoi决策
     * gid、aoiId、employeeId 从参数中读取，结果为 SDK 返回的布尔值
     * @param params
     * @param promise
     */
    @ReactMethod
    public void getAOIDeterminatio(final ReadableMap params, final Promise promise){
        // The work is posted to the module's background thread, so the SDK call does not run on
        // the bridge thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle bundle = NativeModuleUtils.transformBundle(params);
                    String gid = bundle.getString("gid");
                    String aoiId = bundle.getString("aoiId");
                    String employeeId = bundle.getString("employeeId");
                    Map<String, String> map = new HashMap<String, String>();
                    DigitalplatformLogUtils.d(String.format("getAOIDeterminatio gid = %s aoiId = %s employeeId = %s",gid,aoiId,employeeId));
                    // The third argument is always an empty string, and the map passed is always
                    // the empty HashMap built above.
                    boolean result = SfAppTraceSDK.requestAoiDetermination( gid,  aoiId,  "",  employeeId,  map);
                    DigitalplatformLogUtils.d(String.format("getAOIDeterminatio result = %s",result));
                    promise.resolve(result);

                }catch (Exception e){
                    DigitalplatformLogUtils.d(String.format("getAOIDeterminatio error = %s",e.getMessage()));
                    promise.reject("result",e);
                }

            }
        });
    }

   static class DelayPushHandler extends Handler {
       public DelayPushHandler(Looper looper) {
           super(looper);
       }

       @Override
       public void handleMessage(Message msg) {
           super.handleMessage(msg);

       }
   }
}
