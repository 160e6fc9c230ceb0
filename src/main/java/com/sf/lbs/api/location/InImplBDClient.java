/*
 * Obtains locations from the Baidu LocationClient and converts them into MapLocation objects. The
 * listener drops empty results, type 167 and position-less types, and drops any result whose time
 * string matches the previous one. Each remaining result is queued, cached and passed to the
 * callback. A handler on the main looper uploads the cache every pack interval using message 0.
 * startLocation applies the options, registers the listener, starts the client and arms the first
 * upload.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sf.lbs.api.util.CommUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 *百度定位实现
 */
class InImplBDClient extends InAbstractClient {
	
	private LocationClient client = null;
	
	/**
	 * Previous accepted Baidu result; its time string is the duplicate key.
	 */
	private BDLocation lastLocation;
	
	private LocationClientOption bdOption;
	
	protected InImplBDClient(Context context,
			NetLocator.LocateCallback callback) throws Exception {
		mContext = context;
		mHanlder = new MyHandler();
		client = new LocationClient(context);
		netLocator = new NetLocator(context,callback);
	}
	
	private BDLocationListener mListener =  new BDLocationListener() {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			if(location == null) {
				CommUtil.d(mContext,"BDLocation","bd location is null");
				return ;
			}
			// Results of type 167 are only logged with their description.
			if (167 == location.getLocType()) {
				CommUtil.d(mContext,"BDLocation",location.getLocationDescribe());
        		return ;
        	}
			// Only results that carry a position are used.
			int locType = location.getLocType();
			if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
					&& locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation
					&& locType != BDLocation.TypeOffLineLocationNetworkFail) {
				CommUtil.d(mContext,"BDLocation","bd location type:" + locType);
				return ;
			}
			// Baidu times are compared as strings, ignoring case. A result with the same
			// second-resolution time as the previous one is ignored.
			if(lastLocation != null && lastLocation.getTime().equalsIgnoreCase(location.getTime())){
				if(option.isProduct()) {
		            Log.d("LocClient","Location time has no change, ignore it.");
		        }
		        else {
		            CommUtil.d(mContext, "LocClient","Location time has no change, ignore it.");
		        }
				return ;
			}
			lastLocation = location;
			autoUpdateInterval(location);
			// Holding the cache lock keeps conversion, queueing, caching and the callback together
			// against the upload in sendPostion.
			synchronized (cache) {
				MapLocation itemL = getLocation(location);
				mLocQueue.add(itemL);
				addCache(itemL);
				changedCallback(itemL);
			}
		}
	};

	private MyHandler mHanlder;
	
	@Override
	protected void startLocation() {
		// Rebuilds the Baidu options from the current option before the client starts, so the mode
		// and scan span match it.
		bdOption = getBDOption();
		client.setLocOption(bdOption);
		client.registerLocationListener(mListener);
		if (!client.isStarted()) {
			client.start();
		}
		// Removing the pending message keeps a single upload timer across repeated starts.
		mHanlder.removeMessages(0);
		mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());
	}

	@Override
	protected void stopLocation() {
		if (client.isStarted()) {
			client.stop();
		}
		mHanlder.removeMessages(0);
	}

	@Override
	protected void onDestroy() {
		mHanlder.removeMessages(0);
	}

	@Override
	protected void setOption(MapLocationClientOption option){
		this.option = option;
		// Pushes the new settings into the client at once, as well as into the net locator.
		client.setLocOption(getBDOption());
		netLocator.setOption(option);
	}

	@Override
	protected MapLocation getLatestLocation() {
		BDLocation l = client.getLastKnownLocation();
		if (l == null) {
			return null;
		}
		return getLocation(l);
	}

	@Override
	protected void checkHeartBeat() {
		 
	}
	
	private LocationClientOption getBDOption(){
		// The same LocationClientOption instance is reused and updated, so bdOption always
		// reflects the last settings applied.
		if(bdOption == null){
			bdOption = new LocationClientOption();
		}
		if(option != null){
			LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;  
			// Mode 3 and unknown values map to high accuracy, mode 2 to battery saving, and mode 1
			// to device sensors.
			switch (option.getLocationMode()) {
			case 3:
				tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
				break;
			case 2:
				tempMode = LocationClientOption.LocationMode.Battery_Saving;
				break;
			case 1:
				tempMode = LocationClientOption.LocationMode.Device_Sensors;
				break;
			default:
				break;
			}
			
			bdOption.setLocationMode(tempMode);//设置定位模式，高精度，低功耗，仅设备
		    // The scan span is the option interval cast to int.
		    bdOption.setScanSpan((int)option.getInterval());//设置发起连续定位请求的间隔
		    bdOption.setIsNeedLocationDescribe(option.isNeedAddress());//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
		}
		
	    bdOption.setCoorType("gcj02");//设置返回的定位结果坐标系
	    bdOption.setNeedDeviceDirect(true);//设置是否需要设备方向信息
	    // Altitude is requested through CommUtil.setBooleanArgMethod, by the method name
	    // "setIsNeedAltitude".
	    CommUtil.setBooleanArgMethod(mContext, bdOption, "setIsNeedAltitude", true);//通过反射设置是否需要高度信息
		return bdOption;
	}
	
	private MapLocation getLocation(BDLocation location) {
		MapLocation  loca;
		// GPS results get the GPS provider. All others get the network provider with type 6, and
		// the switch below sets offline results to type 8.
		if(location.getLocType() == BDLocation.TypeGpsLocation) {
			loca = new MapLocation(LocationManager.GPS_PROVIDER);
			loca.setLocationType(1);
		}
		else {
			loca = new MapLocation(LocationManager.NETWORK_PROVIDER);
			loca.setLocationType(6);
		}
		loca.setAccuracy(location.getRadius());
		loca.setAltitude(location.getAltitude());
		loca.setBearing(location.getDirection());
		loca.setLatitude(location.getLatitude());
		loca.setLongitude(location.getLongitude());
		// Baidu reports speed in km/h, while MapLocation expects m/s. For example, 36 km/h becomes
		// 10 m/s.
		loca.setSpeed(location.getSpeed() / 3.6F);
		loca.setSatellites(location.getSatelliteNumber());
		try {
			// Parses the Baidu time string in the device's default time zone. If parsing fails,
			// the current time is used instead.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
			long millTime = sdf.parse(location.getTime()).getTime();
			loca.setTime(millTime);
		} catch (ParseException e) {
			loca.setTime(System.currentTimeMillis());
		}
	switch (location.getLocType()) {
	case BDLocation.TypeGpsLocation:		//GPS定位结果
		loca.setLocationType(1);
		break;
	case BDLocation.TypeNetWorkLocation:		//网络定位结果
		loca.setLocationType(6);
		break;
	case BDLocation.TypeOffLineLocation:		//离线定位结果
		loca.setLocationType(8);
		break;
	}
		if(loca.getExtras() == null){
			loca.setExtras(new Bundle());
		}
		// Same extras as the mixed client, but with t set to bd.
		loca.getExtras().putString("coor","gcj");
		loca.getExtras().putLong("interval", option.getInterval());
		loca.getExtras().putString("t", "bd");
		CommUtil.d(mContext,"BDlocation", ""+location.getTime());
		CommUtil.d(mContext,"BDlocation", "provider:"+loca.getProvider());
		return loca;
		
	}
	
	//自动更新定位间隔
	private void autoUpdateInterval(BDLocation location) {
		boolean isGPS = false;
		if(location.getLocationWhere() == BDLocation.TypeGpsLocation){
			isGPS = true;
		}else{
			isGPS = false;
		}
		long interval = 0;
		if(interval < 100){
			return ;
		}
		// For GPS results, picks the move interval above 1 km/h and the static interval otherwise.
		// Other results use the net move interval. Options are re-applied only when the chosen
		// value differs from the current scan span.
		if(isGPS){
			if(location.getSpeed() * 3.6 > 1){
				if(option.getGPSMoveInterval() != bdOption.getScanSpan())
				{
					interval = option.getGPSMoveInterval();
					option.setIntervalEx(interval);
					client.setLocOption(getBDOption());
				}
			}else{
				if(option.getGPStaticInterval() != bdOption.getScanSpan()){
					interval = option.getGPStaticInterval();
					option.setIntervalEx(interval);
					client.setLocOption(getBDOption());
				}
			}
		}else{
			if(option.getNetMoveInterval() != bdOption.getScanSpan()){
				interval = option.getNetMoveInterval();
				option.setIntervalEx(interval);
				client.setLocOption(getBDOption());
			}
		}
	}

	private void sendPostion() {
		// Re-arms the next upload before submitting, so the timer continues every pack interval.
		// The cache is left in place here.
		mHanlder.sendEmptyMessageDelayed(0, option.getPackInterval());
		CommUtil.d(mContext, "BDlocation", "sendPostion:"+cache.size());
		synchronized (cache) {
			if(cache.size() > 0) {
				netLocator.submitUploadRequest(cache);
			}
		}
	}
	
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
            }
        }
    }



}
