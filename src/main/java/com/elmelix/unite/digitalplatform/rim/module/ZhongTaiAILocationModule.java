/*
 * Reverse-geocodes the courier's current location and gives JS the formatted address split into
 * parts. The call reads its options into a Bundle and takes the location from
 * CourierLocationManager. It then registers a listener on a new GeocodeSearch and sends an
 * asynchronous query with region and mode defaults. The Promise is settled later, inside the
 * listener: it is resolved with the address parts followed by the full address, or rejected with
 * the result code.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.elmelix.base.AppContext;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourmodeUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;

import javax.annotation.Nonnull;

/**
 * 中台AI解析-ReactNative
 */
public class ZhongTaiAILocationModule extends ReactContextBaseJavaModule {

    public ZhongTaiAILocationModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiAILocationModule";
    }

    /**
     * 中台AI解析：按当前位置逆地理编码并拆分地址
     *
     * @param information
     * @param promise
     */
    @ReactMethod
    public void zhongTaiAILocation(ReadableMap information, final Promise promise) {
        // Options are read below with getInt and getString, which give 0 and null for keys that
        // are absent.
        final Bundle bundle = NativeModuleUtils.transformBundle(information);
        CourierLocationBean courierLocationBean = CourierLocationManager.getInstance().getLocationBean();
        GeocodeSearch geocodeSearch = new GeocodeSearch(AppContext.getAppContext());
        // The listener is registered before getFromLocationAsyn starts the query, so the
        // asynchronous reply has a handler when it arrives.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only result code 1000 is treated as success; any other code rejects the promise
                // with that code in the message.
                if (rCode == 1000) {
                    Log.d("RegeocodeResult", "regeocodeResult : " + regeocodeResult.getRegeocodeAddress() + "  : " + regeocodeResult.getRegeocodeQuery());
                    StringBuilder sb = new StringBuilder();
                    sb.append(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    // The formatted address is split by FourmodeUtil.smartFillGetAddress, and each
                    // part goes into the array in order.
                    String[] strings = FourmodeUtil.smartFillGetAddress(sb.toString(), true);
                    WritableArray templates = new WritableNativeArray();
                    for (int i = 0; i < strings.length; i++) {
                        templates.pushString(strings[i]);
                    }
                    // The whole formatted address is pushed last, so parts [a, b, c] resolve as
                    // [a, b, c, full] and JS reads the full address from the final element.
                    templates.pushString(sb.toString());
                    promise.resolve(templates);
                } else {
                    promise.reject(new IllegalStateException("error code :" + rCode));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Latitude comes before longitude, the argument order LatLonPoint takes.
        LatLonPoint latLonPoint = new LatLonPoint(Double.valueOf(courierLocationBean.getLatitude()), Double.valueOf(courierLocationBean.getLongitude()));
        int region = bundle.getInt("region");
        // A missing key and an explicit 0 both read as 0 here, so either one becomes 100.
        if (region == 0) {
            region = 100;
        }
        String mode = bundle.getString("mode");
        // A null or empty mode falls back to "autonavi".
        if (StringUtil.isEmpty(mode)) {
            mode = "autonavi";
        }
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, region, mode);
        // The search runs asynchronously, so this method returns at once and the promise is
        // settled later in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }
}
