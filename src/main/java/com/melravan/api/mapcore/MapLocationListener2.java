/*
 * Receives location updates from a LocationSource, keeps the last one, and passes it to the
 * MapDelegate only while my-location display is enabled.
 */
package com.melravan.api.mapcore;

import android.location.Location;
import android.os.RemoteException;

import com.melravan.api.mapcore.util.SDKLogHandler;
import com.melravan.api.maps.LocationSource;

/**
 * 接受定位点变化类;
 */
class MapLocationListener2 implements LocationSource.OnLocationChangedListener {

	/**
	 * Updated on every callback, even when the update is not passed to the map.
	 */
	Location location;
	private MapDelegate mapDelegate;

	MapLocationListener2(MapDelegate mapDelegate) {
		super();
		this.mapDelegate = mapDelegate;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		try {
			// A RemoteException from the delegate is logged and printed, not rethrown to the
			// location source.
			if (mapDelegate.isMyLocationEnabled()) {
				mapDelegate.updateLocation(location);
			}
		} catch (RemoteException e) {
			SDKLogHandler.exception(e, "MapOnLocationChangedListener", "onLocationChanged");
			e.printStackTrace();
		}
	}

}
