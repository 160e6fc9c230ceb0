/*
 * Stand-in for the Tencent location SDK's manager: periodic updates that hand on the device's last known
 * location (Android LocationManager) every request interval, or error 404 while there is none.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        privacyAgreed = agree;
    }

    public void setDeviceID(Context context, String deviceId) {
    }

    /** 0 when the updates were registered. */
    public synchronized int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                TencentLocation location = getLastKnownLocation();
                if (location != null) {
                    listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "no location available");
                }
                handler.postDelayed(this, Math.max(1000, request.getInterval()));
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    public TencentLocation getLastKnownLocation() {
        Location location = DeviceFix.lastKnown(context);
        return location == null ? null : new TencentLocation(location);
    }
}
