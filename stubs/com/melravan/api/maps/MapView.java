/*
 * Stand-in for the map SDK's MapView and its GL renderer over the native map core, which are not
 * rebuilt. It is a plain view (a solid background) that owns a MapController keeping the camera,
 * the markers and tile layers added and the tiles they request, so that the program's map screens
 * and overlays run and can be read back. The map counts as loaded on its first onResume.
 */
package com.melravan.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melravan.api.maps.model.CameraPosition;
import com.melravan.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "melravan_map_camera";
    private final MapController controller;
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MapsInitializer.initialize(context);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        controller = new MapController(this);
    }

    public MapController getMap() {
        return controller;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getDoubleArray(KEY_CAMERA) != null) {
            double[] c = savedInstanceState.getDoubleArray(KEY_CAMERA);
            controller.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    public void onResume() {
        if (!loaded) {
            loaded = true;
            post(controller::notifyMapLoaded);
        }
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = controller.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }

    public void onDestroy() {
        controller.clear();
    }
}
