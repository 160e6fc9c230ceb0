/*
 * Receives the statistics result reported when a scan window finds a device.
 */
package com.elmelix.vehicle;

import com.elmelix.vehicle.statistics.StatisticsResult;

/**
 * 蓝牙扫描回调
 */
public interface VehicleDetectorListener {

    void onDetect(StatisticsResult entity);

}
