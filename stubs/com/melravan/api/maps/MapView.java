/*
 * Stand-in for the map SDK's MapView. It builds its map as the SDK's view does, through the
 * project's MapFragmentDelegateImp (whose renderer is the project's MapDelegateImp), shows that
 * renderer's view group and hands the screen's lifecycle on to it; getMap() wraps the renderer in
 * a MapController.
 */
package com.melravan.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melravan.api.mapcore.MapFragmentDelegateImp;
import com.melravan.api.maps.model.RuntimeRemoteException;

public class MapView extends FrameLayout {
    private final MapFragmentDelegateImp mapFragmentDelegate;
    private MapController controller;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MapsInitializer.initialize(context);
        mapFragmentDelegate = new MapFragmentDelegateImp(0, context);
    }

    public MapController getMap() {
        if (controller == null) {
            try {
                controller = new MapController(mapFragmentDelegate.getMapDelegate2());
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        return controller;
    }

    public void onCreate(Bundle savedInstanceState) {
        try {
            mapFragmentDelegate.onCreate(savedInstanceState);
            addView(mapFragmentDelegate.onCreateView(null, this, savedInstanceState),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onResume() {
        try {
            mapFragmentDelegate.onResume();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onPause() {
        try {
            mapFragmentDelegate.onPause();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        try {
            mapFragmentDelegate.onSaveInstanceState(outState);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void onDestroy() {
        try {
            mapFragmentDelegate.onDestroy();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
