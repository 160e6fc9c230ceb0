/*
 * Stand-in for the map SDK's MyLocationOverlay, the my-location layer of the renderer (not
 * rebuilt): the last fix is shown as a marker and its accuracy as a circle, which it adds to the
 * map on the first fix and moves with each later one.
 */
package com.melravan.api.mapcore;

import android.content.Context;
import android.location.Location;

import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.MyLocationStyle;

public class MyLocationOverlay {
    private final MapDelegateImp delegate;
    private MarkerOverlay marker;
    private CircleImpl circle;
    private MyLocationStyle style;
    private int locationType;
    private float rotateAngle;
    private boolean tracking;

    public MyLocationOverlay(MapDelegateImp delegate, Context context) {
        this.delegate = delegate;
    }

    public void setLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (marker == null) {
            marker = new MarkerOverlay(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f), delegate.overlayManagerHelper);
            delegate.overlayManagerHelper.addOverlay(marker);
            circle = new CircleImpl(delegate);
            delegate.overlayManager2.addOverlay(circle);
        } else {
            marker.setPosition(latLng);
        }
        circle.setCenter(latLng);
        circle.setRadius(location.getAccuracy());
    }

    public String getMarkerId() {
        return marker != null ? marker.getId() : null;
    }

    public String getCircleId() {
        return circle != null ? circle.getId() : null;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    public void setMyLocationType(int type) {
        this.locationType = type;
    }

    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
    }

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Takes the marker and circle off the map. */
    public void clearOverlays() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    public void remove() {
        clearOverlays();
    }
}
