/*
 * Base class for location clients. Subclasses supply the option, start, stop, destroy and
 * heartbeat handling, while this class keeps the shared state. mLocQueue holds the last 30 fixes,
 * and getLatestPosition drops stale ones and has a NetLocator check the rest. cache collects
 * locations up to a fixed limit until clearCache runs. The isEquals overloads compare positions
 * within an offset through CommUtil.isEqual.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.LocConditionDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class InAbstractClient {

	static final int SEND_MSG_WHAT_POS = 291;
	static final int MSG_RECOVERY_NET_LOCATION = 292;

	protected final String TAG = "LocClient";
	protected MapLocationClientOption option;

	protected Context mContext;

	/**
	 * 默认为 true,默认使用单一定位Provider进行定位
	 */
	boolean mSingleProvider = true;

	int mStopTime = 0;

	/**
	 * 设备状态标示
	 */
	boolean mCurIsMoving = true;

	private MapLocation mLastCheckLoc = null;

	final FixCollection<MapLocation> mLocQueue = new FixCollection<>();

	protected NetLocator netLocator;

	public static final int CLOSE_DISTANCE_THRESHOLD = 1;


	/**
	 * 15 minutes in milliseconds (1000 × 60 × 15 = 900000). getLatestPosition drops queued fixes
	 * older than this.
	 */
	private final static int EXP_TIME = 1000 * 60 * 15;
	final List<MapLocation> cache = Collections.synchronizedList(new ArrayList<MapLocation>());
	private final static int MAX_CACHE_SIZE = 20000;

	protected abstract void setOption(MapLocationClientOption option);

	protected abstract void startLocation();

	/**
	 * 销毁所有资源
	 */
	protected abstract void onDestroy();


	/**
	 * 停止定位
	 */
	protected abstract void stopLocation();

	void addCache(MapLocation loc) {
		// Once 20000 entries are held, further locations are dropped until clearCache runs.
		if (cache.size() < MAX_CACHE_SIZE) {
			cache.add(loc);
		}
	}

	void clearCache() {
		// Locking on the list itself matches the lock that Collections.synchronizedList uses
		// internally.
		synchronized (cache) {
			cache.clear();
		}
	}

	protected abstract MapLocation getLatestLocation();

	MapLocation getLatestPosition() {
		// A new NetLocator with a null second argument is built for every call. It is separate
		// from the netLocator field that changedCallback uses.
		NetLocator netLocator = new NetLocator(mContext, null);
		netLocator.setOption(option);
		long curTime = System.currentTimeMillis();
		List<MapLocation> items = mLocQueue.toList();
		// Walks from back to front so that removing an expired entry does not shift entries not
		// yet visited.
		for (int index = items.size() - 1; index >= 0; index--) {
			long delTime = curTime - items.get(index).getTime();
			if (delTime > EXP_TIME) {
				items.remove(index);
			}
		}

		// Shortcut example: with httpTimeOut 10000, product mode on, and the newest fix of type 1
		// being 4000 ms newer than the last checked one, that fix is returned without a check and
		// mLastCheckLoc stays unchanged.
		if (mLastCheckLoc != null && items.size() > 0) {
			MapLocation loc = items.get(items.size() - 1);
			// 最新定位类型为 1 且距上次校验未超过请求超时时间时直接返回
			if (loc.getLocationType() == 1
					&& loc.getTime() - mLastCheckLoc.getTime() < option.getHttpTimeOut()
					&& option.isProduct()) {
				return loc;
			}
		}
		// Otherwise the realCheck result becomes the reference that the next call's shortcut
		// compares against.
		mLastCheckLoc = netLocator.realCheck(items, mContext, (int) option.getHttpTimeOut());
		return mLastCheckLoc;
	}

	protected boolean isIndoor() {
		return false;
	}

	protected boolean isAvailableGPS() {
		return false;
	}

	protected void setInternalErrorMessage(String errorMsg) {
		LocConditionDetector.singleton(mContext).setInternalErrorMessage(errorMsg);
	}

	void setSingleProvider(boolean single) {
		mSingleProvider = single;
	}

	protected abstract void checkHeartBeat();

	void changedCallback(MapLocation location) {
		netLocator.callback(location);
	}

	boolean isEquals(MapLocation now, MapLocation last, double offset) {
		if (now == null || last == null) {
			return false;
		}
		double curLon = now.getLongitude();
		double curLat = now.getLatitude();
		double lastLon = last.getLongitude();
		double lastLat = last.getLatitude();

		return CommUtil.isEqual(curLon, curLat, lastLon, lastLat, offset);
	}

	/**
	 * Parameters take latitude before longitude, but CommUtil.isEqual receives longitude first, as
	 * in the other overload.
	 */
	boolean isEquals(MapLocation now, double lastLat, double lastLon, double offset) {
		if (now == null) {
			return false;
		}
		double curLon = now.getLongitude();
		double curLat = now.getLatitude();

		return CommUtil.isEqual(curLon, curLat, lastLon, lastLat, offset);
	}


}
