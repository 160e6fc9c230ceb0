/*
 * Stand-in for the Baidu location SDK's client: while started it hands the device's last known location
 * (Android LocationManager: GPS, then network) to its listeners, once or every scan span.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(lastKnown());
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(abstractListeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void restart() {
        stop();
        start();
    }

    /** The device's last known location, or null. */
    public BDLocation getLastKnownLocation() {
        Location location = lastKnown();
        return location == null ? null : new BDLocation(location);
    }

    public boolean isStarted() {
        return started;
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
