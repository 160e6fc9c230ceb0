/*
 * Holds recently added locations keyed by the time they were added and returns them ordered by
 * their own fix time. The map is not synchronized, and add and list are not synchronized either.
 * Expiry happens only when add inserts an entry.
 */
package com.sf.lbs.api.util;

import android.app.Application;
import android.content.Context;

import com.sf.lbs.api.location.MapLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 最新的定位信息暂存
 */
public class RecentLocationCache {
    private static final String TAG = "RecentLocCache";

    private static RecentLocationCache recentLocationCache;
    /**
     * removeEldestEntry runs after each put and removes at most the single oldest entry, and only
     * when it is over 3 minutes old; other stale entries remain and list still returns them.
     */
    private final LinkedHashMap<Long, MapLocation> recentLocations = new LinkedHashMap<Long, MapLocation>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, MapLocation> eldest) {
            return (System.currentTimeMillis() - eldest.getKey()) > TimeUnit.MINUTES.toMillis(3);
        }
    };

    private final Application application;

    private RecentLocationCache(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    public static synchronized RecentLocationCache singleton(Context context) {
        if (recentLocationCache == null) {
            recentLocationCache = new RecentLocationCache(context);
        }

        return recentLocationCache;
    }

    public void add(MapLocation mapLocation) {
        // Two adds in the same millisecond share a key, so the later location replaces the earlier
        // one.
        recentLocations.put(System.currentTimeMillis(), mapLocation);
    }

    private void log(String information) {
        CommUtil.d(application, TAG, information);
    }

    public List<MapLocation> list() {
        List<MapLocation> recentPoints = new ArrayList<>(recentLocations.values());
        Collections.sort(recentPoints, new Comparator<MapLocation>() {
            @Override
            public int compare(MapLocation point1, MapLocation point2) {
                // Orders points by ascending fix time, whatever their insertion order.
                return (int) (point1.getTime() - point2.getTime());
            }
        });
        return recentPoints;
    }
}
