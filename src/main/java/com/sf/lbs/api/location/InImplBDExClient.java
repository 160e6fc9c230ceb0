/*
 * Adapts the Baidu location SDK to the mixed client's network-location hooks. Baidu fixes arrive
 * in the listener, where failed fix types are counted and trigger an SDK restart after a long run
 * of failures. Good fixes are turned into MapLocation objects by getLocation and handed to
 * onNetLocChanged. The same Baidu client is started and stopped both by the overall start/stop
 * calls and by the netLocStart/netLocStop hooks. lastBdLocation holds the last fix that was
 * successfully passed on, so getLastNetLocation can return it without querying the SDK.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sf.lbs.api.util.CommUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class InImplBDExClient extends InAbstractMixClient{
	
	LocationClient baiduClient;
	LocationClientOption bdOption;
	
	/**
	 * Set only after a fix has been converted and delivered, or reloaded from the SDK on a forced
	 * refresh; cleared by resetLastCached.
	 */
	private BDLocation lastBdLocation;

	/**
	 * Listener registered in startLocation; its failure counter lives in this single instance for
	 * the client's lifetime.
	 */
	private BDLocationListener mListener = new BDLocationListener() {

		private static final int MAX_LOCATION_RESTART_LIMIT = 100; //max retry of location manager when failure occurs 
		
		// Counts consecutive failed fix types; any accepted fix resets it to zero.
		private int mLocationFailureCount;

		@Override
		public void onReceiveLocation(BDLocation baiduLocation) {
			if (baiduLocation == null) {
				CommUtil.d(mContext, "LocClient", "bd location is null");
				return;
			}
			// The SDK can still deliver a fix after stop; the client is stopped again and the fix
			// dropped so nothing reaches onNetLocChanged while the mixed client is not started.
			if (!isStarted) {
				baiduClient.stop();
				CommUtil.d(mContext, "LocClient", "bd loc sdk emit loc after stopped");
				return;
			}

			int locType = baiduLocation.getLocType();
			if(isLocTypeFailure(locType)){
				CommUtil.d(mContext, "LocClient",
						"BD loc err:" + locType + 
						" desc :" + baiduLocation.getLocTypeDescription()
						);
				
				mLocationFailureCount++; 
				// Restart happens only when the count exceeds the limit, so the 101st consecutive
				// failure triggers it, and the counter restarts at zero so the next restart needs
				// another 101 failures.
				if(mLocationFailureCount > MAX_LOCATION_RESTART_LIMIT){
					CommUtil.d(mContext, "LocClient", "Max failure retry count reach limit , restart bd location: " + mLocationFailureCount + " MAX_LOCATION_RESTART_LIMIT :" + MAX_LOCATION_RESTART_LIMIT);
					mLocationFailureCount = 0; 
					baiduClient.restart();
				}
			}else{
				mLocationFailureCount = 0; 
				// Throwable is caught so a conversion or callback error never escapes into the
				// SDK's callback thread; lastBdLocation is left unchanged in that case.
				try {
					MapLocation location ;
					
					location = getLocation(baiduLocation);
					if (null != location) {
						onNetLocChanged(location);
						lastBdLocation = baiduLocation;
					}
				} catch (Throwable e) {
					CommUtil.d(mContext, "LocClient", "异常-onReceiveLocation：" + CommUtil.getStackTrace(e));
				}
			}
		}
		
		// Returns false only for GPS, cache, network and offline fixes; every other type,
		// including ones not listed, counts as a failure. For example TypeNetWorkLocation sets the
		// flag true and the method returns false, so the fix is accepted.
		private boolean isLocTypeFailure(int locType){
			boolean isLocTypeFailToSubmit = false;
			switch(locType){
				case BDLocation.TypeGpsLocation: 
				case BDLocation.TypeCacheLocation: 
				case BDLocation.TypeNetWorkLocation:
				case BDLocation.TypeOffLineLocation:
					isLocTypeFailToSubmit = true;
					break;
					
				case BDLocation.TypeServerError: //"服务器端定位失败";
				case BDLocation.TypeNetWorkException: //"网络连接失败，可以联网后重新进行定位"；
				case BDLocation.TypeOffLineLocationFail: //"离线定位失败，通常是由于无法获取Wi-Fi 模块状态，造成无法进行离线定位，请检查Wi-Fi 模块是否开启；
				case BDLocation.TypeOffLineLocationNetworkFail: //"离线定位失败";
				case BDLocation.TypeCriteriaException: //"定位失败，由于获取的wifi 或者基站信息有误或者不全，从而连接不上定位服务器，无法定位；
				case BDLocation.TypeNone:
				default:
					isLocTypeFailToSubmit = false;
					break;
			}
			
			return !isLocTypeFailToSubmit;
		}
	};

	protected InImplBDExClient(Context context , NetLocator.LocateCallback callback) {
		super(context);
		try {
			// If creating the SDK client throws, the exception is printed and construction
			// continues with the network locator still set up.
			baiduClient = new LocationClient(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		netLocator = new NetLocator(context , callback);
	}

	@Override
	protected void startLocation() {
		bdOption = getBDOption();
	
		// The listener, option and start call must precede super.startLocation so the Baidu client
		// is running before the mixed client's own start logic.
		baiduClient.registerLocationListener(mListener);
		baiduClient.setLocOption(bdOption);
		baiduClient.start();

		super.startLocation();
	}

	@Override
	protected void stopLocation() {
		try {
			baiduClient.stop();
		} catch (Exception e) {
			CommUtil.d(mContext, "LocClient", "异常-stopLocation-百度：" + CommUtil.getStackTrace(e));
		}

		super.stopLocation();
	}
	
	@Override
	protected void onDestroy() {
	}
	
	

	@Override
	protected void setOption(MapLocationClientOption option) {
		this.option = option;
		// Rebuilds the Baidu option from the new MapLocationClientOption; updateGpsInterval then
		// re-applies the interval for the current moving state.
		baiduClient.setLocOption(getBDOption());
		netLocator.setOption(option);
		
		updateGpsInterval(mCurIsMoving);
	}


	@Override
	protected MapLocation getLatestLocation() {
		// A GPS fix held by the mixed client takes priority; only without one is the SDK's last
		// known fix converted, which may yield null.
		if (lastGpsLocation != null) {
			return lastGpsLocation;
		}
		return getLocation(baiduClient.getLastKnownLocation());
	}

	/**
	 * Reuses one LocationClientOption; the interval is narrowed to int for the scan span, and
	 * address and location description both follow isNeedAddress. Mode, coordinate type, direction
	 * and altitude are set the same way regardless of option.
	 */
	private LocationClientOption getBDOption() {
		if (bdOption == null) {
			bdOption = new LocationClientOption();
		}
		if (option != null) {
			bdOption.setScanSpan((int) option.getInterval());
			bdOption.setIsNeedLocationDescribe(option.isNeedAddress());
			bdOption.setIsNeedAddress(option.isNeedAddress());
		}

		bdOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); // 设置定位模式：低功耗
		bdOption.setCoorType("gcj02"); // 设置返回的定位结果坐标系
		bdOption.setNeedDeviceDirect(true); // 设置是否需要设备方向结果
		bdOption.setIsNeedAltitude(true); // 设置是否需要海拔高度信息
		return bdOption;
	}

	private MapLocation getLocation(BDLocation bdLoc) {
		MapLocation location = null;
		if(bdLoc == null){
			return location;
		}
		int loctype = bdLoc.getLocType();
		// Baidu fix types are mapped to this library's numeric location types: GPS to 1, Wi-Fi
		// network ("wf") to 5, other network to 6, cache to 4, offline to 8; any other type is
		// copied through unchanged.
		if (loctype == BDLocation.TypeGpsLocation) {
			location = new MapLocation(LocationManager.GPS_PROVIDER);
			location.setLocationType(1);
		} else if (loctype == BDLocation.TypeNetWorkLocation) {
			String netLocType = bdLoc.getNetworkLocationType();
			if ("wf".equalsIgnoreCase(netLocType)) {
				location = new MapLocation(LocationManager.NETWORK_PROVIDER);
				location.setLocationType(5);
			} else {
				location = new MapLocation(LocationManager.NETWORK_PROVIDER);
				location.setLocationType(6);
			}
		} else if (loctype == BDLocation.TypeCacheLocation) {
			location = new MapLocation(LocationManager.NETWORK_PROVIDER);
			location.setLocationType(4);
		} else if (loctype == BDLocation.TypeOffLineLocation) {
			location = new MapLocation(LocationManager.NETWORK_PROVIDER);
			location.setLocationType(8);
		} else {
			location = new MapLocation(LocationManager.NETWORK_PROVIDER);
			location.setLocationType(loctype);
		}
		location.setAccuracy(bdLoc.getRadius());
		location.setAltitude(bdLoc.getAltitude());
		location.setBearing(bdLoc.getDirection());
		location.setLatitude(bdLoc.getLatitude());
		location.setLongitude(bdLoc.getLongitude());
		// Divides by 3.6, turning a km/h figure into m/s; for example 36 km/h becomes 10 m/s.
		location.setSpeed(bdLoc.getSpeed() / 3.6f);
		location.setSatellites(bdLoc.getSatelliteNumber());
		location.setAddress(bdLoc.getAddrStr());
		location.setCity(bdLoc.getCity());
		location.setProvince(bdLoc.getProvince());
		
		try{
			// The SDK time string is parsed in the device's default time zone; an empty or
			// unparseable string falls back to the current clock, so every returned location has a
			// time.
			if(TextUtils.isEmpty(bdLoc.getTime())){
				location.setTime(System.currentTimeMillis());
			}else{
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
				long time = df.parse(bdLoc.getTime()).getTime();
				location.setTime(time);
			}
		}catch(ParseException pe){
			location.setTime(System.currentTimeMillis());
		}
		if (location.getExtras() == null) {
			location.setExtras(new Bundle());
		}
		location.getExtras().putString("coor", "gcj");
		location.getExtras().putLong("interval", option.getInterval());

		// The "t" tag marks this as a mixed-client fix; "coor" records that the coordinates are
		// gcj.
		location.getExtras().putString("t", "ex");
		return location;
	}

	@Override
	protected void netLocStop() {
		baiduClient.stop();
	}

	@Override
	protected void netLocStart() {
		baiduClient.start();
	}

	@Override
	protected boolean netLocIsStarted() {
		return baiduClient.isStarted();
	}

	@Override
	protected MapLocation getLastNetLocation(boolean isLocationForceRefresh) {
		// Without a forced refresh this converts the cached last delivered fix, which is null
		// until one has been delivered.
		if(isLocationForceRefresh){
			lastBdLocation = baiduClient.getLastKnownLocation();
		}
		return getLocation(lastBdLocation);
	}
	
	@Override
	protected void resetLastCached() {
		super.resetLastCached();
		lastBdLocation = null;
	}

	@Override
	protected boolean isIndoor() {
		BDLocation loc = baiduClient.getLastKnownLocation();
		if(loc == null){
			return false;
		}
		try {
			
			// Looked up by reflection so a Baidu SDK lacking these members simply throws, is
			// logged, and the method reports not indoor.
			Method getIndorState = loc.getClass().getMethod("getUserIndoorState");
			Field indorField = loc.getClass().getField("USER_INDDOR_TRUE");
			Object result = getIndorState.invoke(loc);
			// The returned state is parsed as an int and compared with the static constant's value
			// read from the class.
			if(Integer.parseInt(result.toString()) == indorField.getInt(loc.getClass())){
				return true;
			}
		} catch (Exception e) {
			CommUtil.d(mContext, "LocClient", "异常-isIndoor：" + CommUtil.getStackTrace(e));
		}
		return false;
	}
}
