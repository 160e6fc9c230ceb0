/*
 * One device id paired with the number of scan results that passed every filter for it.
 */
package com.elmelix.vehicle.statistics;

public class StatisticsResult {
    public String id; // 设备 id
    public int count;

    public StatisticsResult(String id, int count) {
        this.id = id;
        this.count = count;
    }
}
