/*
 * Connects a map fragment's lifecycle to a MapDelegate that is built only when first needed. Both
 * getMapDelegate2 and onCreateView build it: they pick a density scale factor, write it to the
 * shared ConfigableConstDecode.scaleFactor, and create either a GL surface view or a GL texture
 * view, depending on useTextureView. MapOptions come from setMapOptions or onAttach. When none
 * were given, onCreateView restores them from the "MapOptions" bytes that onSaveInstanceState
 * wrote, and applyOptions pushes them into the delegate. Lifecycle calls are forwarded only while
 * a delegate exists; onDestroy nulls it, so the next request builds a new one.
 */
package com.melravan.api.mapcore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.api.mapcore.util.LogManager;
import com.melravan.api.maps.MapOptions;
import com.melravan.api.maps.model.CameraPosition;

public class MapFragmentDelegateImp implements MapFragmentDelegate {

	/**
	 * Static, so every instance shares it: the constructor, setContext and onAttach each overwrite
	 * it, and the static getContext returns whichever was stored last.
	 */
	private static Application application;
	private MapDelegate mapDelegate;
	private MapOptions mapOptions;
	/**
	 * Visibility value handed to the delegate. It is kept even before the delegate exists, and
	 * onCreateView applies it right after building the delegate.
	 */
	public int mapState = 0;
	/**
	 * 0 selects MapGLSurfaceView and 1 selects MapGLTextureView; the constructor folds any
	 * positive input to 1 and anything else to 0, e.g. 2 gives 1 and -3 gives 0.
	 */
	private int useTextureView = 0;

	public MapFragmentDelegateImp(int useTextureView, Context context) {
		this.useTextureView = useTextureView > 0 ? 1 : 0;
		application = (Application) context.getApplicationContext();
	}

	@Override
	public void setContext(Context context) {
		// A null context is ignored and the previously stored Application is kept.
		if (context != null) {
			application = (Application) context.getApplicationContext();
		}
	}

	public static Context getContext() {
		return application;
	}

	@Override
	public void setMapOptions(MapOptions mapOptions) {
		this.mapOptions = mapOptions;
	}

	@Override
	public MapDelegate getMapDelegate2() throws RemoteException {
		// Builds the delegate only once and returns the cached one after that. Unlike
		// onCreateView, this path does not apply mapState or the MapOptions.
		if (this.mapDelegate == null) {
			if (application == null) {
				throw new NullPointerException("Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context");
			}
			DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
			int densityDpi = displayMetrics.densityDpi;
			// The thresholds are checked in ascending order and the first match wins, e.g. 240 dpi
			// gives 0.87, 400 dpi gives 1.5 and 720 dpi gives 0.9; the final > 640 test always
			// holds when it is reached.
			if (densityDpi <= 120) {
				ConfigableConstDecode.scaleFactor = 0.5f;
			} else if (densityDpi <= 160) {
				ConfigableConstDecode.scaleFactor = 0.8f;
			} else if (densityDpi <= 240) {
				ConfigableConstDecode.scaleFactor = 0.87f;
			} else if (densityDpi <= 320) {
				ConfigableConstDecode.scaleFactor = 1f;
			} else if (densityDpi <= 480) {
				ConfigableConstDecode.scaleFactor = 1.5f;
			} else if (densityDpi <= 640) {
				ConfigableConstDecode.scaleFactor = 1.8f;
			} else if (densityDpi > 640) {
				ConfigableConstDecode.scaleFactor = 0.9f;
			}
			// Only the delegate taken from the new view is kept in this class.
			if (this.useTextureView == 0) {
				MapGLSurfaceView glSurfaceView = new MapGLSurfaceView(application);
				this.mapDelegate = glSurfaceView.getMapDelegate();
			} else {
				MapGLTextureView glTextureView = new MapGLTextureView(application);
				this.mapDelegate = glTextureView.getMapDelegate();
			}
		}
		return this.mapDelegate;
	}

	@Override
	public void onAttach(Activity activity, MapOptions mapOptions, Bundle savedInstanceState) throws RemoteException {
		application = (Application) activity.getApplicationContext();
		this.mapOptions = mapOptions;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) throws RemoteException {
		LogManager.writeLog("MapFragmentDelegateImp", "onCreate", 113);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) throws RemoteException {
		try {
			// Saved options are read back only when none were supplied through setMapOptions or
			// onAttach. Any parse failure is printed and leaves mapOptions null, so applyOptions
			// then does nothing.
			if (mapOptions == null && bundle != null) {
				byte[] mapOptionsData = bundle.getByteArray("MapOptions");
				if (mapOptionsData != null) {
					Parcel parcel = Parcel.obtain();
					parcel.unmarshall(mapOptionsData, 0, mapOptionsData.length);
					// unmarshall leaves the read position at the end of the data, so it is rewound
					// before createFromParcel reads from the start.
					parcel.setDataPosition(0);
					mapOptions = MapOptions.CREATOR.createFromParcel(parcel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.mapDelegate == null) {
			// Falls back to the inflater's context when no context was supplied before view
			// creation.
			if (application == null && layoutInflater != null) {
				application = (Application) layoutInflater.getContext().getApplicationContext();
			}
			if (application == null) {
				throw new NullPointerException("Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context");
			}
			DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
			int densityDpi = displayMetrics.densityDpi;
			if (densityDpi <= 120) {
				ConfigableConstDecode.scaleFactor = 0.5f;
			} else if (densityDpi <= 160) {
				ConfigableConstDecode.scaleFactor = 0.6f;
			} else if (densityDpi <= 240) {
				ConfigableConstDecode.scaleFactor = 0.87f;
			} else if (densityDpi <= 320) {
				ConfigableConstDecode.scaleFactor = 1f;
			} else if (densityDpi <= 480) {
				ConfigableConstDecode.scaleFactor = 1.5f;
			} else if (densityDpi <= 640) {
				ConfigableConstDecode.scaleFactor = 1.8f;
			} else if (densityDpi > 640) {
				ConfigableConstDecode.scaleFactor = 0.9f;
			}
			if (this.useTextureView == 0) {
				MapGLSurfaceView glSurfaceView = new MapGLSurfaceView(application);
				this.mapDelegate = glSurfaceView.getMapDelegate();
			} else {
				MapGLTextureView glTextureView = new MapGLTextureView(application);
				this.mapDelegate = glTextureView.getMapDelegate();
			}
			// Applies a state that setMapState may have stored before the delegate existed.
			mapDelegate.setVisibility(mapState);
		}
		try {
			// A failure while applying options is only printed, and the view is still returned.
			applyOptions(this.mapOptions);
			LogManager.writeLog("MapFragmentDelegateImp", "onCreateView", 113);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		// If getMapDelegate2 built the delegate earlier, that same delegate's view is returned,
		// and mapState is not reapplied to it.
		return this.mapDelegate.getOverlayGroupView();
	}

	/**
	 * 根据MapOption 修改地图属性
	 */
	void applyOptions(MapOptions mapOptions) throws RemoteException {
		// Does nothing without options or without a delegate, so it is a no-op until onCreateView
		// has built one.
		if (mapOptions == null || this.mapDelegate == null) {
			return;
		}

		CameraPosition cameraPosition = mapOptions.getCamera();

		if (cameraPosition != null) {
			// The camera from the options is applied first, as a single camera update built from
			// target, zoom, bearing and tilt.
			mapDelegate.moveCamera(CameraUpdate.newCamera(cameraPosition.target, cameraPosition.zoom, cameraPosition.bearing, cameraPosition.tilt));
		}

		UiSettings uiSettings = mapDelegate.getLocationSettings();
		// Each getter returns a Boolean that is unboxed here; a null would throw
		// NullPointerException, and onCreateView catches and prints it.
		uiSettings.setRotateGesturesEnabled(mapOptions.getRotateGesturesEnabled().booleanValue());
		uiSettings.setScrollGesturesEnabled(mapOptions.getScrollGesturesEnabled().booleanValue());
		uiSettings.setTiltGesturesEnabled(mapOptions.getTiltGesturesEnabled().booleanValue());
		uiSettings.setZoomControlsEnabled(mapOptions.getZoomControlsEnabled().booleanValue());
		uiSettings.setZoomGesturesEnabled(mapOptions.getZoomGesturesEnabled().booleanValue());
		uiSettings.setCompassEnabled(mapOptions.getCompassEnabled().booleanValue());
		uiSettings.setScaleControlsEnabled(mapOptions.getScaleControlsEnabled().booleanValue());
		uiSettings.setLogoPosition(mapOptions.getLogoPosition());

		mapDelegate.setMapStyle(mapOptions.getMapType());
		mapDelegate.setZOrderOnTop(mapOptions.getZOrderOnTop().booleanValue());
		// viewBitmapMap is a static map on MapOptions keyed 0, 1 and 2. Keys 0 and 1 need at least
		// one bitmap and use only the first; key 2 needs at least two and passes the whole array.
		Bitmap[] backgroundBitmaps = MapOptions.viewBitmapMap.get(0);
		if (backgroundBitmaps != null && backgroundBitmaps.length >= 1) {
			mapDelegate.setBackgroundBitmap(backgroundBitmaps[0]);
		}
		Bitmap[] screenBitmaps = MapOptions.viewBitmapMap.get(1);
		if (screenBitmaps != null && screenBitmaps.length >= 1) {
			mapDelegate.setScreenBitmap(screenBitmaps[0]);
		}
		Bitmap[] doubleBitmaps = MapOptions.viewBitmapMap.get(2);
		if (doubleBitmaps != null && doubleBitmaps.length >= 2) {
			mapDelegate.setDoubleBitmaps(doubleBitmaps);
		}
	}

	@Override
	public void onResume() throws RemoteException {
		if (mapDelegate != null) {
			mapDelegate.onResume();
		}
	}

	@Override
	public void onPause() throws RemoteException {
		if (mapDelegate != null) {
			mapDelegate.onPause();
		}

	}

	@Override
	public void onStart() throws RemoteException {

	}

	@Override
	public void onDestroy() throws RemoteException {
		// Clears the delegate before destroying it, then nulls the field so later lifecycle calls
		// skip it and the next request builds a fresh delegate.
		if (mapDelegate != null) {
			mapDelegate.clear();
			mapDelegate.destroy();
			mapDelegate = null;
		}
	}

	@Override
	public void onStop() throws RemoteException {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) throws RemoteException {
		// Saves nothing if no delegate was ever built. Otherwise it records the current camera
		// into the options and marshals them under the same "MapOptions" key that onCreateView
		// reads.
		if (mapDelegate != null) {
			if (mapOptions == null) {
				mapOptions = new MapOptions();
			}
			try {
				Parcel parcel = Parcel.obtain();
				// camera(...) returns options, which replace the field, so the stored options now
				// carry the saved camera.
				mapOptions = mapOptions.camera(getMapDelegate2().getCameraPositionFor(false));
				mapOptions.writeToParcel(parcel, 0);
				outState.putByteArray("MapOptions", parcel.marshall());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setMapState(int state) {
		mapState = state;
		if (mapDelegate != null) {
			mapDelegate.setVisibility(mapState);
		}
	}

}
