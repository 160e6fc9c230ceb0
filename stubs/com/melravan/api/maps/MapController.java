/*
 * Stand-in for the map SDK's MapController, the handle of the GL renderer that is not rebuilt.
 * It keeps what the program does to the map: the camera (moveCamera works out centre and zoom as
 * the renderer would, in Web Mercator, for the view's size), the markers and tile layers added,
 * and for each tile layer the tile URLs it requests for the visible area. Taps reach the
 * program's listeners through clickMap and clickMarker.
 */
package com.melravan.api.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.melravan.api.mapcore.CameraUpdate;
import com.melravan.api.mapcore.UiSettings;
import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.Poi;
import com.melravan.api.maps.model.Polyline;
import com.melravan.api.maps.model.TileOverlay;
import com.melravan.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapController {
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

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

    private final MapView view;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<TileOverlay> tileOverlays = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.969876, 116.346508), 10, 0, 0);
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private boolean compassEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled = true;
    private int logoPosition;
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private final UiSettings uiSettings = new UiSettings() {
        @Override
        public void setCompassEnabled(boolean enabled) {
            compassEnabled = enabled;
        }

        @Override
        public boolean isCompassEnabled() {
            return compassEnabled;
        }

        @Override
        public void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }

        @Override
        public boolean isZoomControlsEnabled() {
            return zoomControlsEnabled;
        }

        @Override
        public void setScaleControlsEnabled(boolean enabled) {
            scaleControlsEnabled = enabled;
        }

        @Override
        public void setLogoPosition(int position) {
            logoPosition = position;
        }

        @Override
        public void setMyLocationButtonEnabled(boolean enabled) {
            myLocationButtonEnabled = enabled;
        }

        @Override
        public boolean isMyLocationButtonEnabled() {
            return myLocationButtonEnabled;
        }

        @Override
        public void setRotateGesturesEnabled(boolean enabled) {
            rotateGesturesEnabled = enabled;
        }

        @Override
        public boolean isRotateGesturesEnabled() {
            return rotateGesturesEnabled;
        }

        @Override
        public void setScrollGesturesEnabled(boolean enabled) {
            scrollGesturesEnabled = enabled;
        }

        @Override
        public boolean isScrollGesturesEnabled() {
            return scrollGesturesEnabled;
        }

        @Override
        public void setTiltGesturesEnabled(boolean enabled) {
            tiltGesturesEnabled = enabled;
        }

        @Override
        public boolean isTiltGesturesEnabled() {
            return tiltGesturesEnabled;
        }

        @Override
        public void setZoomGesturesEnabled(boolean enabled) {
            zoomGesturesEnabled = enabled;
        }

        @Override
        public boolean isZoomGesturesEnabled() {
            return zoomGesturesEnabled;
        }
    };

    MapController(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition now = camera;
        switch (update.type) {
            case changeCenter:
                camera = new CameraPosition(update.cameraPosition.target, now.zoom, now.tilt, now.bearing);
                break;
            case zoomTo:
                camera = new CameraPosition(now.target, clampZoom(update.zoom), now.tilt, now.bearing);
                break;
            case newCameraPosition:
                CameraPosition p = update.cameraPosition;
                camera = new CameraPosition(p.target, clampZoom(p.zoom),
                        Float.isNaN(p.tilt) ? now.tilt : p.tilt, Float.isNaN(p.bearing) ? now.bearing : p.bearing);
                break;
            case newLatLngBounds:
                camera = fit(update.bounds, update.padding, now);
                break;
        }
        for (TileOverlay overlay : tileOverlays) {
            overlay.requestTiles(camera, width(), height());
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        overlay.requestTiles(camera, width(), height());
        return overlay;
    }

    /** The markers on the map, in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The tile layers on the map, in the order added. */
    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    /** A tap on the map at this point. */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /** A tap on this marker. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markers.contains(marker) && markerClickListener.onMarkerClick(marker);
    }

    public void clear() {
        markers.clear();
        tileOverlays.clear();
    }

    void notifyMapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void removeTileOverlay(TileOverlay overlay) {
        tileOverlays.remove(overlay);
    }

    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The largest zoom at which the rectangle fits the view less the padding, centred on it. */
    private CameraPosition fit(LatLngBounds bounds, int padding, CameraPosition now) {
        double spanX = Math.max(1e-9, (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0);
        double spanY = Math.max(1e-9, mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
        double w = Math.max(1, width() - 2.0 * padding);
        double h = Math.max(1, height() - 2.0 * padding);
        double zoom = Math.min(log2(w / 256 / spanX), log2(h / 256 / spanY));
        double centerY = (mercatorY(bounds.northeast.latitude) + mercatorY(bounds.southwest.latitude)) / 2;
        double centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
        LatLng center = new LatLng(centerLat, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new CameraPosition(center, clampZoom((float) zoom), now.tilt, now.bearing);
    }

    /** Web Mercator y in 0..1, 0 at the north edge. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
