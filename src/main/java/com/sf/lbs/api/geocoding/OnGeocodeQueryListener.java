package com.sf.lbs.api.geocoding;

/**
 * 地理编码/逆地理编码的结果回调
 */
public interface OnGeocodeQueryListener {
    void onGeocodeQuery(GeocodeResult result);

    void onRegeocodeQuery(RegeocodeResult result);
}
