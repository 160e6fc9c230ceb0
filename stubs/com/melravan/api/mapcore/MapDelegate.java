/*
 * Stand-in for the map SDK's MapDelegate, the interface of the map renderer (the project's
 * MapDelegateImp implements it): the members the project's map classes call.
 */
package com.melravan.api.mapcore;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.melravan.api.maps.CustomRenderer;
import com.melravan.api.maps.LocationSource;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.model.ArcOptions;
import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.CircleOptions;
import com.melravan.api.maps.model.GroundOverlayOptions;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;
import com.melravan.api.maps.model.MyLocationStyle;
import com.melravan.api.maps.model.NavigateArrowOptions;
import com.melravan.api.maps.model.PolygonOptions;
import com.melravan.api.maps.model.PolylineOptions;
import com.melravan.api.maps.model.Text;
import com.melravan.api.maps.model.TextOptions;
import com.melravan.api.maps.model.TileOverlay;
import com.melravan.api.maps.model.TileOverlayOptions;
import com.melravan.mapcore.DPoint;
import com.melravan.mapcore.FPoint;
import com.melravan.mapcore.IPoint;
import com.melravan.mapcore.MapProjection;

import java.util.ArrayList;
import java.util.List;

public interface MapDelegate {
    int getDefaultLineTexture();

    MapProjection getProjection();

    void enableLabelMode();

    void setMyLocationChangeListener(MapController.OnMyLocationChangeListener listener);

    void onResume();

    void onPause();

    void setMyLocationStyle(MyLocationStyle myLocationStyle);

    void setLocationMode(int type);

    void startLocationTracking();

    void stopLocationTracking();

    void setLocationAngle(float angle) throws RemoteException;

    void updateLocation(Location location) throws RemoteException;

    void setGridUrlListener(MapController.GridUrlListener gridUrlListener);

    boolean isGridUrlEnabled();

    void setGridUrlEnabled(boolean enableGridUrl);

    boolean hasPoiAt(Point point);

    void setSpecialMode(boolean ifSpecial);

    void setLogoVisible(boolean visible);

    void destroy();

    void setLayerVisibility(boolean visible);

    void setCompassVisible(boolean visible);

    void setScaleBarVisible(boolean visible);

    boolean setStyleFile(String styleFile) throws RemoteException;

    void setTiltEnabled(boolean tiltEnabled);

    void setRunLowFrame(boolean flag);

    Rect getViewport();

    int getWidth();

    int getHeight();

    void setScreenArea(int l, int t, int r, int b);

    void setTextureParams(String path, String dir);

    void setTextureParam(int styleId);

    int getDotLineTexture();

    void redrawInfoWindow();

    void setZOrderOnTop(boolean onTop);

    CameraPosition getCameraPosition() throws RemoteException;

    void setMaxZoom(float maxZoomLevel);

    void setMinZoom(float minZoomLevel);

    float getMaxZoomLevel();

    float getMinZoomLevel();

    void moveCamera(CameraUpdate cameraUpdate) throws RemoteException;

    void animateCamera(CameraUpdate cameraUpdate) throws RemoteException;

    void animateCamera(CameraUpdate cameraUpdate, MapController.CancelableCallback callback) throws RemoteException;

    void animateCamera(CameraUpdate cameraUpdate, long duration, MapController.CancelableCallback callback) throws RemoteException;

    void stopCameraAnimation() throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    ArrowDelegate addNavigateArrow(NavigateArrowOptions options) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    ArcDelegate addArc(ArcOptions options) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    Marker addMarker(MarkerOptions markerOptions) throws RemoteException;

    Text addText(TextOptions textOptions) throws RemoteException;

    ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> markerOptions, boolean moveToCenter) throws RemoteException;

    TileOverlay addTileOverlay(TileOverlayOptions options) throws RemoteException;

    void clear() throws RemoteException;

    void clearMap(boolean keepMyLocation) throws RemoteException;

    int getMapType() throws RemoteException;

    void setMapStyle(int type) throws RemoteException;

    boolean isCellZonesLayerShown() throws RemoteException;

    boolean isTrafficShown() throws RemoteException;

    void setTrafficShown(boolean shown) throws RemoteException;

    void setLayerVisible(String layerName, boolean visible) throws RemoteException;

    void setCtrlEnabled(boolean enabled) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    Location getMyLocation() throws RemoteException;

    void setLocationSource(LocationSource source) throws RemoteException;

    UiSettings getLocationSettings() throws RemoteException;

    LocationAdapter getLocationAdapter() throws RemoteException;

    void setCameraChangeListener(MapController.OnCameraChangeListener listener) throws RemoteException;

    void setMapLevelChangeListener(MapController.OnMapLevelChangeListener listener);

    void setMapClickListener(MapController.OnMapClickListener listener) throws RemoteException;

    void setMapTouchListener(MapController.OnMapTouchListener listener) throws RemoteException;

    void setPoiClickListener(MapController.OnPOIClickListener listener) throws RemoteException;

    void setMapLongClickListener(MapController.OnMapLongClickListener listener) throws RemoteException;

    void setMarkerClickListener(MapController.OnMarkerClickListener listener) throws RemoteException;

    void setPolylineClickListener(MapController.OnPolylineClickListener listener) throws RemoteException;

    void setMarkerDragListener(MapController.OnMarkerDragListener listener) throws RemoteException;

    void setMapLoadedListener(MapController.OnMapLoadedListener listener) throws RemoteException;

    void setInfoWindowClickListener(MapController.OnInfoWindowClickListener listener) throws RemoteException;

    void setInfoWindowAdapter(MapController.InfoWindowAdapter adapter) throws RemoteException;

    View getOverlayGroupView() throws RemoteException;

    float getMapLenWithWin(int length);

    void winToLonLat(int x, int y, DPoint dPoint);

    void winToGeo(int x, int y, IPoint iPoint);

    void lonLatToMap(double latitude, double longitude, FPoint fPoint);

    void lonLatToGeo(double latitude, double longitude, IPoint iPoint);

    void winToMap(int x, int y, FPoint fPoint);

    void geoToMap(int x, int y, FPoint fPoint);

    void mapToGeo(float x, float y, IPoint iPoint);

    void getGeoPoint(int x, int y, DPoint dPoint);

    void lonLatToWin(double latitude, double longitude, IPoint iPoint);

    CameraPosition getCameraPositionFor(boolean ifLastTouched);

    boolean onTouchEvent(MotionEvent event);

    void showInfoWindow(Overlay overlay) throws RemoteException;

    void clearInfoWindow();

    float getZoomLevel();

    LatLngBounds getVisibleBounds();

    LatLngBounds getBoundsAt(LatLng center, float zoom);

    void setScreenShotListener(MapController.OnMapScreenShotListener onMapScreenShotListener);

    void setZoomLevelInt(int zoomLevelInt);

    void setRotationMode(int rotationMode);

    float getScalePerPixel();

    void recycleTextureId(int textureId);

    int pollTextureId();

    List<Marker> getMarkersInView();

    void flushOverlays();

    void setRenderDirty();

    void setTouchPoint(int x, int y);

    void setLocationOffset(int posX, int posY);

    void setScaleBarOffset(int x, int y);

    void setBackgroundOffset(int x, int y);

    void setScreenBitmap(Bitmap bitmap);

    void setBackgroundBitmap(Bitmap bitmap);

    void setDoubleBitmaps(Bitmap[] bitmaps);

    void setTextureIdLeft(int textureIdLeft);

    int getTextureIdLeft();

    boolean isTextureLoaded();

    CameraAnimator getOverlayManagerView();

    void setMapLoadedEffect(boolean enabled) throws RemoteException;

    void clearCache();

    void removeCache(MapController.OnCacheRemoveListener listener);

    void setVisibility(int visibility);

    void setMapType(int type);

    void setCustomRenderer(CustomRenderer renderer);

    void addRenderer(CustomRenderer renderer);

    void removeRenderer(CustomRenderer renderer);

    void clearRenderers();

    void setCenter(LatLng latLng);

    void requestRedraw();
}
