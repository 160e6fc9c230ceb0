/*
 * Stand-in for the Baidu Trace SDK's client (a tracking service that can't be had here): a started
 * trace's real-time location is the device's last known location (Android LocationManager); with none,
 * the query fails.
 */
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashSet;
import java.util.Set;

public class LBSTraceClient {
    private final Context context;
    private final Set<Long> started = new HashSet<>();

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startTrace(Trace trace) {
        started.add(trace.getServiceId());
    }

    public void stopTrace(Trace trace, Object listener) {
        started.remove(trace.getServiceId());
    }

    public void queryRealtimeLoc(long serviceId, OnEntityListener listener) {
        Location location = started.contains(serviceId) ? lastKnown() : null;
        if (location == null) {
            listener.onRequestFailedCallback("no location available");
        } else {
            listener.onReceiveLocation(new TraceLocation(location));
        }
    }

    public void onDestroy() {
        started.clear();
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager == null ? null : manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider
            }
        }
        return null;
    }
}
