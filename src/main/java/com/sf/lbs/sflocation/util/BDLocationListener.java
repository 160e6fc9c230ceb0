/*
 * Baidu location callback that only logs the longitude, the latitude and the fix time converted to
 * epoch milliseconds.
 */
package com.sf.lbs.sflocation.util;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sf.lbs.api.util.CommUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BDLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        try {
            // The time string is parsed as yyyy-MM-dd HH:mm:ss in the default time zone; only a
            // ParseException is caught and logged.
            Log.d("BDLocation", "Longitude is : " + bdLocation.getLongitude() + " Latitude is : " + bdLocation.getLatitude() + " time is : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(bdLocation.getTime()).getTime());
        } catch (ParseException e) {
            CommUtil.d(SfAppTraceSDK.application, "BDLocationListener","异常-onReceiveLocation："+CommUtil.getStackTrace(e));
        }
    }
}
