/*
 * Stand-in for the map SDK's LocationView, the my-location button: shown while my-location is on;
 * a tap moves the camera to the last fix.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.RemoteException;
import android.widget.ImageView;

import com.melravan.api.maps.model.LatLng;

public class LocationView extends ImageView {
    private final MapDelegateImp delegate;
    private boolean locationEnabled;

    public LocationView(Context context, TaskQueue taskQueue, MapDelegateImp delegate) {
        super(context);
        this.delegate = delegate;
        setOnClickListener(v -> {
            try {
                Location location = delegate.getMyLocation();
                if (locationEnabled && location != null) {
                    delegate.moveCamera(CameraUpdate.changeCenter(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public void setLocationEnabled(boolean enabled) {
        this.locationEnabled = enabled;
        setSelected(enabled);
    }

    public void setBitmaps(Bitmap normal, Bitmap pressed) {
        setImageDrawable(new BitmapDrawable(getResources(), normal));
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
