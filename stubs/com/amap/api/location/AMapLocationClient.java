/*
 * Stand-in for the AMap location SDK (com.amap.api.location): only the members the program calls. A fix is
 * the device's last known location from Android's LocationManager (GPS, then network), with the address
 * Android's Geocoder finds at it, once or every option interval; without one the listener gets error code 12.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(lastKnown());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
        }
    };

    /** One fix, or one every option interval until stopped. */
    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        AMapLocation location = lastKnown();
        return location.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? location : null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager == null ? null : manager.getLastKnownLocation(provider);
                if (location != null) {
                    AMapLocation fix = new AMapLocation(location);
                    fix.setPlace(place(location));
                    return fix;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider
            }
        }
        AMapLocation none = new AMapLocation("none");
        none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
        none.setErrorInfo("no location available");
        return none;
    }

    /** The address at the fix, or null when the geocoder has none. */
    private Address place(Location location) {
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1) : null;
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
