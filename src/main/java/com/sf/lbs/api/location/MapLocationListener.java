package com.sf.lbs.api.location;

/**
 * 定位结果回调
 */
public interface MapLocationListener {
    void onLocationChanged(MapLocation location);
}
