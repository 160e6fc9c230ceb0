/*
 * Adapts the AMap (Gaode) SDK to the mixed client's network-location hooks. Successful fixes from
 * the listener are converted to MapLocation, with address and region fields, and passed to
 * onNetLocChanged; error fixes are only logged. The SDK client is started and stopped both with
 * the overall client and through netLocStart/netLocStop. lastLocation keeps the last delivered fix
 * so getLastNetLocation can reuse it without querying the SDK.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sf.lbs.api.util.CommUtil;

import java.lang.reflect.Method;

class InImplGDExClient extends InAbstractMixClient {

	AMapLocationClient client;
	AMapLocationClientOption gdOption;
	private AMapLocation lastLocation;

	private AMapLocationListener mapLocListener = new AMapLocationListener() {
		
		@Override
		public void onLocationChanged(AMapLocation l) {
			if(l == null ){
				CommUtil.d(mContext, "location", "gd location is null");
				return;
			}
			if (l.getErrorCode() != 0) {
				CommUtil.d(mContext, "LocClient", "GD loc err:"  + l.getErrorInfo());
			} else {
				// Throwable is caught so a conversion or callback error stays inside the listener;
				// lastLocation then keeps the previous fix.
				try {
					MapLocation location = getLocation(l);
					if (null != location) {
						onNetLocChanged(location);
						lastLocation = l;
					}
					
				} catch (Throwable e) {
					CommUtil.d(mContext, "LocClient", "异常-onLocationChanged-AMapLocationListener：" + CommUtil.getStackTrace(e));
				}
			}
		}
	};

	protected InImplGDExClient(Context context , NetLocator.LocateCallback callback) {
		super(context);
		client = new AMapLocationClient(context);
		netLocator = new NetLocator(context , callback);
		CommUtil.d(mContext, "LocClient", "InImplGDExClient");
	}

	@Override
	protected void startLocation() {
		gdOption = getGDOption();
		// The SDK must be configured and started before super.startLocation runs the mixed
		// client's start logic.
		client.setLocationListener(mapLocListener);
		client.setLocationOption(gdOption);
		client.startLocation();

		super.startLocation();
	}

	@Override
	protected void stopLocation() {
		client.stopLocation();
		super.stopLocation();
	}

	@Override
	protected void onDestroy() {
		client.onDestroy();
	}

	@Override
	protected void setOption(MapLocationClientOption option) {
		this.option = option;
		client.setLocationOption(getGDOption());
		netLocator.setOption(option);
		
		// Re-applies the interval for the current moving state after the option has been replaced.
		updateGpsInterval(mCurIsMoving);
	}
	
	@Override
	protected MapLocation getLatestLocation() {
		if (lastGpsLocation != null) {
			return lastGpsLocation;
		}
		return getLocation(client.getLastKnownLocation());
	}

	@SuppressWarnings("deprecat")
	private AMapLocationClientOption getGDOption() {
		if (gdOption == null) {
			gdOption = new AMapLocationClientOption();
		}
		if (option != null) {
			gdOption.setHttpTimeOut(option.getHttpTimeOut());
			gdOption.setInterval(option.getInterval());
			AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
			gdOption.setLocationMode(mode);

			gdOption.setNeedAddress(option.isNeedAddress());
		}
		gdOption.setLocationCacheEnable(true);// 设置是否开启定位缓存机制。 

		return gdOption;
	}

	private MapLocation getLocation(AMapLocation l) {
		if(l == null){
			return null;
		}
		MapLocation location = new MapLocation(l);
		location.setAltitude(l.getAltitude());
		location.setLatitude(l.getLatitude());
		location.setLongitude(l.getLongitude());
		location.setAccuracy(l.getAccuracy());
		location.setBearing(l.getBearing());
		location.setLocationType(l.getLocationType());
		location.setErrorInfo(l.getErrorInfo());
		location.setTime(l.getTime());
		location.setSatellites(l.getSatellites());

		location.setAddress(l.getAddress());
		location.setAdcode(l.getAdCode());
		location.setCity(l.getCity());
		location.setProvince(l.getProvince());
		
		location.getExtras().putString("coor", "gcj");
		location.getExtras().putLong("interval", option.getInterval());
		// Tagged "ex" like the other mixed clients, and carries address, adcode, city and province
		// from the fix.
		location.getExtras().putString("t", "ex");
		
		return location;
	}

	@Deprecated
	private void autoUpdateInterval(AMapLocation l) {
		boolean isGPS = l.getLocationType() == 1;
		if(isGPS){
			double speed = l.getSpeed() * 3.6;  // 速度由m/s换算为km/h
			if(speed > 1){ // 以1公里/小时作为区分动静的条件
				if(option.getGPSMoveInterval() != gdOption.getInterval()){
					option.setIntervalEx(option.getGPSMoveInterval());
					client.setLocationOption(getGDOption());
				}
			}else{
				if(option.getGPStaticInterval() != gdOption.getInterval()){
					option.setIntervalEx(option.getGPStaticInterval());
					client.setLocationOption(getGDOption());
				}
			}
		}else{
			if(option.getNetMoveInterval() != gdOption.getInterval()){
				option.setIntervalEx(option.getNetMoveInterval());
				client.setLocationOption(getGDOption());
			}
		}
	}

	@Override
	protected void netLocStop() {
		client.stopLocation();
	}

	@Override
	protected void netLocStart() {
		client.startLocation();
	}

	@Override
	protected boolean netLocIsStarted() {
		return client.isStarted();
	}

	@Override
	protected MapLocation getLastNetLocation(boolean isLocationForceRefresh) {
		// A forced refresh replaces the cached fix with the SDK's last known one, which may be
		// null.
		if(isLocationForceRefresh){
			lastLocation = client.getLastKnownLocation();
		}
		return getLocation(lastLocation);
	}

	@Override
	protected boolean isIndoor() {
		AMapLocation loc = client.getLastKnownLocation();
		if(loc == null){
			return false;
		}
		try {
			// A non-null building id from the last known fix means indoor; reflection failures,
			// such as a missing method, are ignored and give false.
			Method getBuildingId = loc.getClass().getMethod("getBuildingId");
			Object result = getBuildingId.invoke(loc);
			if(result != null){
				return true;
			}
		} catch (Exception e) {
			;
		}
		return false;
	}

}
