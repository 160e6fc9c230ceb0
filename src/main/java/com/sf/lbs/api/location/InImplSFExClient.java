/*
 * A mixed client with no network SDK behind it: the network hooks do nothing and report not
 * started, so only the mixed client's own logic runs. Option changes go to the NetLocator and
 * re-apply the GPS interval, and the latest location is only the mixed client's GPS fix, possibly
 * null.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.sf.lbs.api.util.CommUtil;

class InImplSFExClient extends InAbstractMixClient {

	protected InImplSFExClient(Context context , NetLocator.LocateCallback callback) {
		super(context);
		netLocator = new NetLocator(context , callback);
		CommUtil.d(mContext, "LocClient", "InImplSFExClient");
	}

	@Override
	protected void startLocation() {
		super.startLocation();
	}

	@Override
	protected void stopLocation() {
		super.stopLocation();
	}

	@Override
	protected void onDestroy() {
	}

	@Override
	protected void setOption(MapLocationClientOption option) {
		this.option = option;
		netLocator.setOption(option);
		
		updateGpsInterval(mCurIsMoving);
	}

	@Override
	protected MapLocation getLatestLocation() {
		return lastGpsLocation;
	}

	@Override
	protected void netLocStop() {
		
	}

	@Override
	protected void netLocStart() {
		
	}

	@Override
	protected boolean netLocIsStarted() {
		return false;
	}

	@Override
	protected MapLocation getLastNetLocation(boolean isLocationForceRefresh) {
		return null;
	}

}
