/*
 * Stand-in for the map SDK's MapController, the program's handle of the map: it hands each call on
 * to the map's renderer (the project's MapDelegateImp, behind its MapDelegate interface), which
 * keeps the camera, markers and tile layers and makes the key check.
 */
package com.melravan.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.melravan.api.mapcore.CameraUpdate;
import com.melravan.api.mapcore.MapDelegate;
import com.melravan.api.mapcore.UiSettings;
import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.Poi;
import com.melravan.api.maps.model.Polyline;
import com.melravan.api.maps.model.RuntimeRemoteException;
import com.melravan.api.maps.model.TileOverlay;
import com.melravan.api.maps.model.TileOverlayOptions;

import java.util.List;

public class MapController {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface GridUrlListener {
        String getGridUrl(int x, int y, int level);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnCacheRemoveListener {
        void onRemoveCacheFinish(boolean success);
    }

    public interface OnMapLevelChangeListener {
    }

    private final MapDelegate delegate;

    MapController(MapDelegate delegate) {
        this.delegate = delegate;
    }

    public UiSettings getUiSettings() {
        try {
            return delegate.getLocationSettings();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        try {
            delegate.setMapLoadedListener(listener);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        try {
            delegate.setMarkerClickListener(listener);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        try {
            delegate.setMapClickListener(listener);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public CameraPosition getCameraPosition() {
        try {
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void moveCamera(CameraUpdate update) {
        try {
            delegate.moveCamera(update);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        try {
            return delegate.addMarker(options);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        try {
            return delegate.addTileOverlay(options);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** The markers in the visible part of the map. */
    public List<Marker> getMapScreenMarkers() {
        return delegate.getMarkersInView();
    }

    public void clear() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
