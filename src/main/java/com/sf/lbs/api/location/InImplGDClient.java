/*
 * Runs the AMap (Gaode) location SDK directly and batches its fixes for upload. Each new fix
 * adjusts the SDK interval from the fix type and speed, then, under the cache lock, is converted,
 * queued, cached and reported through changedCallback. A main-looper handler fires message 0 every
 * pack interval; sendPostion reschedules itself first and then submits the cache to the NetLocator
 * if it has entries. startLocation must run before the upload cycle exists, and stopLocation or
 * onDestroy removes the pending message to end it.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sf.lbs.api.util.CommUtil;

class InImplGDClient extends InAbstractClient {

	AMapLocationClient client;
	AMapLocationClientOption gdOption;
	private MyHandler mHanlder;

	/**
	 * Bound to the main looper, so sendPostion always runs on the main thread; what 0 is the only
	 * message acted on.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
			super(mContext.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				sendPostion();
				break;
			default:
				break;
			}
		}
	};
	
	private AMapLocation lastLocation;

	protected InImplGDClient(Context context , NetLocator.LocateCallback callback) {
		mContext = context;
		mHanlder = new MyHandler();
		client = new AMapLocationClient(context);
		gdOption = new AMapLocationClientOption();
		netLocator = new NetLocator(context , callback);
	}

	@Override
	protected void startLocation() {
		gdOption = getGDOption();
		
		client.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation l) {
				if(l == null ){
					CommUtil.d(mContext, "location", "gd location is null");
					return;
				}
				if (l.getErrorCode() != 0) {
					CommUtil.d(mContext, "GDLocation", l.getErrorInfo());
				} else {
					// A fix with the same timestamp as the previous one is treated as a repeat and
					// skipped before any interval change or caching.
					if(lastLocation != null && lastLocation.getTime() == l.getTime()){
						return;
					}
					lastLocation = l;
					//根据当前是gps还是网络，以及其速度值来决定采集间隔以节省电量
					autoUpdateInterval(l);
					
					// Holding the cache lock keeps the queue, cache and callback update atomic
					// with respect to sendPostion reading the cache.
					synchronized (cache) {
						MapLocation location = getLocation(l);
						mLocQueue.add(location);
						addCache(location);
						changedCallback(location);
					}
				}
			}
		});

		client.setLocationOption(gdOption);
		client.startLocation();

		// Removing pending messages first prevents a second start from running two overlapping
		// upload cycles.
		mHanlder.removeMessages(0);
		mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());

	}

	@Override
	protected void stopLocation() {
		client.stopLocation();
		mHanlder.removeMessages(0);
	}
	
	@Override
	protected void checkHeartBeat(){
	}

	@Override
	protected void onDestroy() {
		mHanlder.removeMessages(0);
		client.onDestroy();
	}
	
	@Override
	protected void setOption(MapLocationClientOption option) {
		this.option = option;
		client.setLocationOption(getGDOption());
		netLocator.setOption(option);
	}
	
	@Override
	protected MapLocation getLatestLocation() {
		return getLocation(client.getLastKnownLocation());
	}

	/**
	 * Without option, only the mock and cache flags are set on the reused instance. locationMode 1
	 * maps to Device_Sensors, 2 to Battery_Saving, 3 or any other value to Hight_Accuracy.
	 */
	@SuppressWarnings("deprecat")
	private AMapLocationClientOption getGDOption() {
		if (gdOption == null) {
			gdOption = new AMapLocationClientOption();
		}
		if (option != null) {
			gdOption.setHttpTimeOut(option.getHttpTimeOut());
			gdOption.setInterval(option.getInterval());
			AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
			switch (option.getLocationMode()) {
			case 1:
				mode = AMapLocationClientOption.AMapLocationMode.Device_Sensors;
				break;
			case 2:
				mode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
				break;
			case 3:
				mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
				break;
			}
			gdOption.setLocationMode(mode);

			gdOption.setNeedAddress(option.isNeedAddress());
		}
		gdOption.setMockEnable(true);// 设置是否允许模拟位置
		gdOption.setLocationCacheEnable(true);// 设置是否开启定位缓存机制。
		return gdOption;
	}

	private MapLocation getLocation(AMapLocation l) {
		if (l == null) {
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

		// Assumes the MapLocation built from the AMap fix has an extras Bundle; "t" is "gd" here
		// to mark the direct Gaode client.
		location.getExtras().putString("coor", "gcj");
		location.getExtras().putLong("interval", option.getInterval());
		location.getExtras().putString("t", "gd");
		// 保存原始位置信息
		MapLocation bakLoc = new MapLocation(l.getProvider());
		bakLoc.setAltitude(l.getAltitude());
		bakLoc.setLatitude(l.getLatitude());
		bakLoc.setLongitude(l.getLongitude());
		bakLoc.setAccuracy(l.getAccuracy());
		bakLoc.setBearing(l.getBearing());
		bakLoc.setLocationType(l.getLocationType());
		bakLoc.setErrorInfo(l.getErrorInfo());
		bakLoc.setTime(l.getTime());
		location.getExtras().putParcelable("original", bakLoc);

		CommUtil.d(mContext, "GDlocation", l.getTime() + "");
		CommUtil.d(mContext, "GDlocation", "provider:" + location.getProvider());

		return location;
	}

	/**
	 * Type 1 counts as GPS. GPS speed is converted to km/h and anything above 1 km/h counts as
	 * moving; for example 0.5 m/s becomes 1.8 km/h, so the GPS moving interval is chosen. Non-GPS
	 * fixes always use the network moving interval. The option is pushed to the SDK only when the
	 * chosen interval differs from the current one.
	 */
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

	private void sendPostion() {
		// Rescheduled before the upload so the cycle continues even if submitting throws.
		mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());

		CommUtil.d(mContext, "GDlocation", "sendPostion:" + cache.size());
		synchronized (cache) {
			if (cache.size() > 0) {
				netLocator.submitUploadRequest(cache);
			}
		}
	}
}
