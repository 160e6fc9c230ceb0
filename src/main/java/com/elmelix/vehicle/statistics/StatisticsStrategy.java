/*
 * Counts how often each device id passes a chain of filters over scan results, and reports the ids
 * seen most. Each accept call checks, in order, for a known name prefix, a signal above the
 * configured threshold, a matching speed and a non-empty id, and returns at the first failure.
 * Results that pass add one to that id's count in cache. getTargetDevice can be called at any time
 * and does not reset the counts.
 */
package com.elmelix.vehicle.statistics;

import android.text.TextUtils;

import com.elmelix.unite.comuser.config.OpsRepo;
import com.elmelix.vehicle.beacon.Beacon;
import com.elmelix.vehicle.log.VDLogger;
import com.elmelix.vehicle.parse.FrameParseManager;
import com.elmelix.vehicle.parse.IFrameParse;
import com.elmelix.vehicle.search.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsStrategy {
    /**
     * Maps each device id to the number of times it was accepted; no method here ever clears it.
     */
    private HashMap<String, Integer> cache = new HashMap<>();
    private final FrameParseManager mFrameParseManager = new FrameParseManager();
    /**
     * Read once, when the object is built, so later config changes do not reach this instance.
     */
    private final int configRssi = OpsRepo.getBleRssi();


    public List<StatisticsResult> getTargetDevice() {
        return sort(cache);
    }

    public void accept(SearchResult searchResult) {
        if (searchResult.scanRecord == null) {
            return;
        }
        String name = searchResult.device.getName();
        IFrameParse parser = mFrameParseManager.getParserByName(name);
        if (parser == null) {
            return;
        }
        VDLogger.d("扫描到设备：" + name + ",rssi is " + searchResult.rssi);
        // The signal must be strictly above the threshold: with a threshold of -80, a reading of
        // -80 is rejected and -79 passes.
        if (searchResult.rssi <= configRssi) {
            VDLogger.e("设备：" + name + ",rssi 小于 " + configRssi);
            return;
        }

        Beacon beacon = new Beacon(searchResult.scanRecord);
        boolean speedMatch = parser.isSpeedMatch(beacon);
        if (!speedMatch) {
            VDLogger.e(name + ",设备速度不匹配.");
            return;
        }
        String deviceId = parser.getDeviceId(beacon);
        if (TextUtils.isEmpty(deviceId)) {
            VDLogger.e(name + ",设备 id 获取为空");
            return;
        }
        plusCount(deviceId);

        VDLogger.e(name + " 设备满足筛选条件，参与统计");
    }

    private void plusCount(String mac) {
        // Keys are the device ids passed from accept; a first sighting stores 1.
        Integer putValue = cache.get(mac);
        if (putValue == null) {
            putValue = 1;
        } else {
            putValue++;
        }
        cache.put(mac, putValue);
    }

    // 按次数降序，只返回次数最多的设备（并列的都返回）
    public List<StatisticsResult> sort(HashMap<String, Integer> map) {
        List<StatisticsResult> result = new ArrayList<>();
        if (map.isEmpty()) {
            return result;
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());

        // Sorts by descending count. Collections.sort is stable, so tied ids keep HashMap
        // iteration order, which is unspecified.
        Collections.sort(list, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
        // -1 means no entry has been taken yet, and counts are always at least 1. For example,
        // {A=3, B=3, C=1} yields A and B, then stops at C.
        int lastValue = -1;
        for (Map.Entry<String, Integer> mapping : list) {
            if (lastValue == -1) {
                result.add(new StatisticsResult(mapping.getKey(), mapping.getValue()));
                lastValue = mapping.getValue();
            } else {
                if (lastValue != mapping.getValue()) {
                    break;
                } else {
                    result.add(new StatisticsResult(mapping.getKey(), mapping.getValue()));
                }
            }
        }
        return result;
    }
}
