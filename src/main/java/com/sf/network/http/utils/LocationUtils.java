/*
 * Returns the device's last known location from the enabled providers, preferring GPS over
 * network, or null when neither is enabled, no fix is cached or the lookup throws, for example a
 * SecurityException without location permission.
 */
package com.sf.network.http.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * 获取当前位置util类
 * 
 *
 */
public class LocationUtils {
	/**
	 * Taken from the first context passed and reused on later calls.
	 */
	private static LocationManager mLocationManager = null;

	public static Location getLocation(Context context) {
		Location location = null;
		try {

			if (mLocationManager == null)
				mLocationManager = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);
			List<String> prolist = mLocationManager.getProviders(true);
			if (prolist != null) {
				if (prolist.contains(LocationManager.GPS_PROVIDER)) {
					location = mLocationManager
							.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				} else if (prolist.contains(LocationManager.NETWORK_PROVIDER)) {
					location = mLocationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;
	}

}
