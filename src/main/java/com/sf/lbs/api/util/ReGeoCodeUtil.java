/*
 * Adds a reverse-geocoded address, adcode, province and city to location fixes of type 1 and
 * reports each fix through one registered RegeoCallback. getAddress starts a Geocode query only
 * when the new fix is more than 10 seconds and more than 60 metres from the last queried fix;
 * otherwise it copies the cached fields from mLastLocation and calls back at once. Query results
 * arrive at the inner Geo listener, which fills mLastLocation and calls back; a result with no
 * address reuses the last good one. Fixes of any other type go to the callback unchanged.
 */
package com.sf.lbs.api.util;

import android.content.Context;
import android.location.Location;

import com.sf.lbs.api.geocoding.Geocode;
import com.sf.lbs.api.geocoding.GeocodeResult;
import com.sf.lbs.api.geocoding.OnGeocodeQueryListener;
import com.sf.lbs.api.geocoding.RegeocodeAddress;
import com.sf.lbs.api.geocoding.RegeocodeQuery;
import com.sf.lbs.api.geocoding.RegeocodeResult;
import com.sf.lbs.api.location.MapLocation;

/**
 Class：ReGeoCodeUtil<br>
 Description：逆地址解析<br>
 */
public class ReGeoCodeUtil {
	private static final String TAG = "ReGeoCode";
	// 单例模式实例
	private static ReGeoCodeUtil instance = null;

	/**
	 * Has a Geo listener attached in the constructor; every query result comes back through
	 * Geo.onRegeocodeQuery.
	 */
	private Geocode mGeocoder = null;
	private Context mContext;
	private RegeoCallback mRegeoCallback;// 逆地址解析回调
	/**
	 * Last fix sent to a query; Geo fills this same object, so it is what the callback receives
	 * for query results.
	 */
	public MapLocation mLastLocation = null;

	/*** 逆地址解析缓存 **/
	private final int minTimeInterval = 10;// 最小缓存逆地址解析间隔10s
	private final int minDistInterval = 60;// 最小缓存逆地址解析距离间隔60m
	/**
	 * Last non-null address from any query, reused when a later query returns none.
	 */
	private RegeocodeAddress mLastAddress = null;


	private ReGeoCodeUtil(Context context) {
		mContext = context;
		mGeocoder = new Geocode(context);
		Geo mGeo = new Geo();
		mGeocoder.setOnGeocodeQueryListener(mGeo);
	}


	/**
	 * 单例模式实现
	 */
	public static synchronized ReGeoCodeUtil getInstance(Context context) {
		if (null == instance) {
			instance = new ReGeoCodeUtil(context);
		}
		return instance;
	}

	/**
	 * 逆地址解析
	 *
	 * @param longitude：经度
	 * @param latitude：纬度
	 */
	public synchronized void getRegeoAddress(double longitude, double latitude, MapLocation location) {
		// Only the coordinates go into the query; the result is written to mLastLocation rather
		// than to the location argument.
		CommUtil.d(mContext,"regeocodeQuery","regeocodeQuery : longitude "+longitude +" latitude "+latitude);
		RegeocodeQuery query = new RegeocodeQuery(longitude, latitude);
		mGeocoder.regeocodeQuery(query);
	}

	/**
	 * 回调
	 */
	private void notifyRegeoCallback(MapLocation mapLocation) {
		RegeoCallback callback = mRegeoCallback;
		if (callback != null) {
			callback.call(mapLocation); // 逆地址解析成功
		}
	}

	public void setRegeoCallback(RegeoCallback callback) {
		mRegeoCallback = callback;
	}

	/**
	 * 得到当前位置信息之后进行逆地址解析操作，将逆地址解析信息添加到MapLocation中
	 */

	public synchronized void getAddress(MapLocation location, RegeoCallback locationCallback) {
		// Replaces any earlier callback, so results of queries started before this call also go to
		// the new callback.
		setRegeoCallback(locationCallback);
		double lat = location.getLatitude();
		double lon = location.getLongitude();
		//只用GPS定位进行逆地址解析
		if (location.getLocationType() == 1) {
			try {
				if (mLastLocation == null) {
					mLastLocation = location;
					getInstance(mContext).getRegeoAddress(lon, lat, mLastLocation);
				} else if ((location.getTime() - mLastLocation.getTime() > minTimeInterval * 1000) && (getDistance(lat, lon, mLastLocation.getLatitude(), mLastLocation.getLongitude()) > minDistInterval)) {
					mLastLocation = location;
					getInstance(mContext).getRegeoAddress(lon, lat, mLastLocation);
				} else {
					// Cached fields come from whatever mLastLocation holds, which is still empty
					// if its query has not answered yet; the callback runs inside this call.
					location.setAddress(mLastLocation.getAddress());
					location.setAdcode(mLastLocation.getAdcode());
					location.setProvince(mLastLocation.getProvince());
					location.setCity(mLastLocation.getCity());
					notifyRegeoCallback(location);
				}
			} catch (Exception e) {
				CommUtil.d(mContext,"异常-getAddress：", CommUtil.getStackTrace(e));
			}
		} else {
			CommUtil.d(mContext, "MapLocationClient", "callback LocationType() != LOCATION_TYPE_GPS");
			notifyRegeoCallback(location);
		}
	}


	/**
	 * Returns the distance in metres from the first element filled by Location.distanceBetween.
	 */
	public double getDistance(double lat1, double lon1, double lat2, double lon2) {
		float[] results = new float[1];
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		CommUtil.d(mContext, "MapLocationClient", "getDistance : " + results[0]);
		return results[0];
	}

	/**
	 * 逆地址解析回调接口
	 */
	public interface RegeoCallback {
		void call(MapLocation mMapLocation);
	}


	public class Geo implements OnGeocodeQueryListener {

		@Override
		public void onGeocodeQuery(GeocodeResult result) {
		}

		@Override
		public void onRegeocodeQuery(RegeocodeResult result) {
			if (result.getRegeocodeAddress() != null) {
				try {
					mLastAddress = result.getRegeocodeAddress();
					CommUtil.d(mContext, "MapLocationClient", "onRegeocodeQuery :  mainAddress:"
							+ mLastAddress.getName() + " adcode : " + mLastAddress.getAdcode()
							+ " province : " + mLastAddress.getProvince() + " city : " + mLastAddress.getCity()
							+ " district : " + mLastAddress.getDistrict() + " road : " + mLastAddress.getRoad());
					if (mLastLocation != null){
						mLastLocation.setAddress(mLastAddress.getName());
						mLastLocation.setAdcode(mLastAddress.getAdcode());
						mLastLocation.setProvince(mLastAddress.getProvince());
						mLastLocation.setCity(mLastAddress.getCity());
						notifyRegeoCallback(mLastLocation);
					}
				} catch (Exception e) {
					CommUtil.d(mContext, TAG, "异常-onRegeocodeQuery：" + CommUtil.getStackTrace(e));
				}

			} else {
				// With no earlier address, nothing is called back and only the error message is
				// logged.
				if (mLastAddress != null && mLastLocation != null){
					mLastLocation.setAddress(mLastAddress.getName());
					mLastLocation.setAdcode(mLastAddress.getAdcode());
					mLastLocation.setProvince(mLastAddress.getProvince());
					mLastLocation.setCity(mLastAddress.getCity());
					notifyRegeoCallback(mLastLocation);
				}
				CommUtil.d(mContext, TAG, result.getErrorMessage());
			}
		}
	}
}
