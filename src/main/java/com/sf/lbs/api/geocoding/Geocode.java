/*
 * Public facade for forward and reverse geocoding that hands every call to one GeocodeImpl, which
 * runs the requests and reports results through the listener set here.
 */
package com.sf.lbs.api.geocoding;

import android.content.Context;

/**
 * 地理编码查询接口
 */
public class Geocode {
    private Context mContext;

    /**
     * Created once per Geocode, so a new query on the same object replaces the pending state of
     * the previous one.
     */
    private GeocodeImpl mGeocodeImpl;

    public Geocode(Context context) {
        mContext = context;
        mGeocodeImpl = new GeocodeImpl(mContext);
    }


    /**
     * 地理编码查询接口
     *
     * @param query 地理编码查询条件，包括地址、搜索位置等信息。
     */
    public void geocodeQuery(GeoCodeQuery query) {
        mGeocodeImpl.geocodeQuery(query);
    }

    /**
     * 逆地理编码查询接口
     *
     * @param query 逆地理编码查询条件，包括查询点、搜索位置等信息。
     */
    public void regeocodeQuery(RegeocodeQuery query) {
        mGeocodeImpl.regeocodeQuery(query);
    }

    /**
     * 设置地理编码查询监听。
     *
     * @param listener 监听类
     */
    public void setOnGeocodeQueryListener(OnGeocodeQueryListener listener) {
        mGeocodeImpl.setOnGeocodeQueryListener(listener);
    }
}
