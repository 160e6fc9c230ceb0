/*
 * Contract for one device family: a name prefix that selects it, plus a speed test and an id read
 * on a single Beacon.
 */
package com.elmelix.vehicle.parse;

import com.elmelix.vehicle.beacon.Beacon;

public interface IFrameParse {
    /**
     * 获取蓝牙名称头，为了区分不同蓝牙
     */
    String getNameHeader();

    /**
     * 判断速度值，是否符合要求
     */
    boolean isSpeedMatch(Beacon beacon);

    /**
     * 设备 id
     */
    String getDeviceId(Beacon beacon);
}
