/*
 * Stand-in for the map SDK's MapCallbackImpl, through which the native map core (not rebuilt)
 * calls back into the renderer on each frame. On each frame it hands the queued layer switches
 * to the core and applies the queued camera changes to the map state, then tells the renderer:
 * a camera change (message 10), the scale bar, and for the last step of a change the camera
 * finish (message 17) and the visible area (message 18).
 */
package com.melravan.api.mapcore;

import com.melravan.api.mapcore.util.Util;
import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.mapcore.FPoint;
import com.melravan.mapcore.IPoint;
import com.melravan.mapcore.MapCore;
import com.melravan.mapcore.MapProjection;

public class MapCallbackImpl {
    private final MapDelegateImp delegate;
    private volatile boolean running;
    private int anchorX;
    private int anchorY;

    public MapCallbackImpl(MapDelegateImp delegate) {
        this.delegate = delegate;
    }

    public void start(MapCore core) {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void destroy(MapCore core) {
        running = false;
    }

    public void setAnchor(int x, int y) {
        anchorX = x;
        anchorY = y;
    }

    /** One frame of the core. */
    public void onFrame(MapCore core) {
        if (!running) {
            return;
        }
        TaskQueue queue = delegate.taskQueue;
        RenderTask task;
        while ((task = queue.pollTask()) != null) {
            core.setParameter(task.priority, task.isEnabled() ? 1 : 0, 0, 0, 0);
        }
        MapProjection projection = delegate.getProjection();
        boolean changed = false;
        boolean finished = false;
        CameraUpdate update;
        while ((update = queue.pollDrawable()) != null) {
            changed |= apply(update, projection, core);
            finished |= update.isChangeFinished;
        }
        if (changed) {
            CameraPosition position = delegate.getCameraPositionFor(false);
            delegate.sendCameraChange(position);
            delegate.postScaleBarUpdate();
        }
        if (finished) {
            delegate.mainHandler.obtainMessage(17).sendToTarget();
            delegate.notifyCameraFinish();
        }
    }

    private boolean apply(CameraUpdate u, MapProjection p, MapCore core) {
        IPoint center = new IPoint();
        switch (u.type) {
            case changeCenter:
            case changeGeoCenter:
                p.setGeoCenter(u.geoPoint.x, u.geoPoint.y);
                return true;
            case changeGeoCenterZoom:
                p.setGeoCenter(u.geoPoint.x, u.geoPoint.y);
                p.setMapZoomer(Util.checkZoomLevel(u.zoom));
                return true;
            case changeGeoCenterZoomTiltBearing:
                p.setGeoCenter(u.geoPoint.x, u.geoPoint.y);
                p.setMapZoomer(Util.checkZoomLevel(u.zoom));
                p.setCameraHeaderAngle(Util.checkTilt(u.tilt, u.zoom));
                p.setMapAngle(u.bearing);
                return true;
            case zoomTo:
                p.setMapZoomer(Util.checkZoomLevel(u.zoom));
                return true;
            case zoomIn:
                p.setMapZoomer(Util.checkZoomLevel(p.getMapZoomer() + 1));
                return true;
            case zoomOut:
                p.setMapZoomer(Util.checkZoomLevel(p.getMapZoomer() - 1));
                return true;
            case zoomBy:
                p.setMapZoomer(Util.checkZoomLevel(p.getMapZoomer() + u.amount));
                return true;
            case changeBearing:
            case changeBearingGeoCenter:
                p.setMapAngle(u.bearing);
                return true;
            case changeTilt:
                p.setCameraHeaderAngle(Util.checkTilt(u.tilt, p.getMapZoomer()));
                return true;
            case scrollBy: {
                FPoint map = new FPoint();
                p.win2Map((int) (core.getWidth() / 2f + u.xPixel), (int) (core.getHeight() / 2f + u.yPixel), map);
                p.map2Geo(map.x, map.y, center);
                p.setGeoCenter(center.x, center.y);
                return true;
            }
            case newCameraPosition: {
                CameraPosition c = u.cameraPosition;
                MapProjection.lonlat2Geo(c.target.longitude, c.target.latitude, center);
                p.setGeoCenter(center.x, center.y);
                if (!Float.isNaN(c.zoom)) {
                    p.setMapZoomer(Util.checkZoomLevel(c.zoom));
                }
                if (!Float.isNaN(c.tilt)) {
                    p.setCameraHeaderAngle(Util.checkTilt(c.tilt, p.getMapZoomer()));
                }
                if (!Float.isNaN(c.bearing)) {
                    p.setMapAngle(c.bearing);
                }
                return true;
            }
            case newLatLngBounds:
            case newLatLngBoundsWithSize: {
                int width = u.type == CameraUpdate.Type.newLatLngBounds ? core.getWidth() : u.width;
                int height = u.type == CameraUpdate.Type.newLatLngBounds ? core.getHeight() : u.height;
                LatLngBounds b = u.bounds;
                IPoint ne = new IPoint();
                IPoint sw = new IPoint();
                MapProjection.lonlat2Geo(b.northeast.longitude, b.northeast.latitude, ne);
                MapProjection.lonlat2Geo(b.southwest.longitude, b.southwest.latitude, sw);
                p.setGeoCenter((ne.x + sw.x) / 2, (ne.y + sw.y) / 2);
                float zoom = Util.getZoomToSpan(Math.max(1, width - 2 * u.padding), Math.max(1, height - 2 * u.padding),
                        Math.abs(ne.x - sw.x), Math.abs(sw.y - ne.y));
                if (zoom > 0) {
                    p.setMapZoomer(zoom);
                }
                p.setMapAngle(0);
                p.setCameraHeaderAngle(0);
                return true;
            }
            default:
                return false;
        }
    }
}
