/*
 * Wraps the Tencent location SDK as a location client. startLocation builds a request and
 * registers mListener; each successful fix is converted to a MapLocation, dropped if it lies under
 * 1.0 from the last emitted one, and otherwise added to the inherited cache and passed to
 * changedCallback. A main-looper handler fires message 291 once per pack interval to submit the
 * cache through NetLocator. It then re-arms itself and clears lastEmittedLocation, so the next fix
 * is not filtered. autoUpdateInterval can change the option's interval on each fix and re-register
 * the listener. SDK errors are posted to the configured server.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.TaskManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uses mContext, option, netLocator and cache from InAbstractClient. option must be set before
 * startLocation, because sendDelayedUploadMessage and getLocation read it without a null check.
 */
class InImplTXClient extends InAbstractClient{

    private TencentLocationManager locationManager;
    private TencentLocationRequest request;

    private MyHandler myHandler;

    /**
     * Set by stopLocation and checked in the listener, so fixes the SDK still delivers after a
     * stop are discarded and the listener is removed again.
     */
    private boolean mLocationStopped;

    /**
     * Reference point for closeToLastLocation. It is written after each emitted fix and cleared by
     * sendPosition. volatile so the listener and the upload handler see each other's writes.
     */
    private volatile MapLocation lastEmittedLocation;

    /**
     * mContext must be assigned before MyHandler is built, since its constructor reads mContext to
     * get the main looper. Nothing is requested from the SDK until startLocation.
     */
    InImplTXClient(Context context, NetLocator.LocateCallback callback) {
        mContext = context;
        myHandler = new MyHandler();
        locationManager = TencentLocationManager.getInstance(context);
        netLocator = new NetLocator(context, callback);
    }

    @Override
    protected void startLocation() {
        // A fresh request on every start; getTXOption then reapplies the current option to it.
        request = TencentLocationRequest.create();
        restartLocationUpdate();
        // The first upload fires one pack interval after start, then sendPosition keeps re-arming
        // it.
        sendDelayedUploadMessage();
        mLocationStopped = false;
    }

    /**
     * Bound to the main looper, so sendPosition always runs on the main thread whoever posts the
     * message.
     */
    class MyHandler extends Handler{

        public MyHandler() {
            super(mContext.getMainLooper());
        }

        @Override public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 291) {
                sendPosition();
            }
        }
    }

    private void sendDelayedUploadMessage() {
        // Removing first keeps at most one upload message queued, so repeated calls restart the
        // timer instead of stacking uploads.
        myHandler.removeMessages(291);
        myHandler.sendEmptyMessageDelayed(291, option.getPackInterval());
    }

    @Override protected void stopLocation() {
        locationManager.removeUpdates(mListener);
        myHandler.removeMessages(291);
        mLocationStopped = true;
    }

    /**
     * Only cancels the pending upload message.
     */
    @Override protected void onDestroy() {
        myHandler.removeMessages(291);
    }

    @Override protected void setOption(MapLocationClientOption option) {
        this.option = option;

        netLocator.setOption(option);

        // Re-registers the listener so the new interval and GPS setting take effect immediately.
        restartLocationUpdate();
    }

    /**
     * Returns null when the SDK has no last known fix; otherwise it is converted like a live fix.
     */
    @Override protected MapLocation getLatestLocation() {
        TencentLocation lastKnown = locationManager.getLastKnownLocation();
        if (lastKnown == null) return null;
        return getLocation(lastKnown);
    }

    /**
     * Creates the request lazily. Battery-saving mode disables GPS, and the interval follows the
     * option. The request level is fixed at geo on every call.
     */
    private TencentLocationRequest getTXOption() {
        if (request == null) request = TencentLocationRequest.create();
        if (option != null) {
            request.setInterval(option.getInterval());
            request.setAllowGPS(!option.inBatterySavingMode());
        }
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        return request;
    }

    /**
     * Provider "gps" maps to type 1 and any other provider to network type 5. The extras are
     * tagged with the coordinate system "gcj", the current interval and source "t" = "tx".
     */
    private MapLocation getLocation(TencentLocation l) {
        MapLocation loc;
        if ("gps".equals(l.getProvider())) {
            loc = new MapLocation("gps");
            loc.setLocationType(1);
        } else {
            loc = new MapLocation("network");
            loc.setLocationType(5);
        }
        loc.setAccuracy(l.getAccuracy());
        loc.setAltitude(l.getAltitude());
        loc.setBearing(l.getBearing());
        loc.setExtras(l.getExtra());
        loc.setLatitude(l.getLatitude());
        loc.setLongitude(l.getLongitude());
        loc.setSpeed(l.getSpeed());
        loc.setTime(l.getTime());
        if (loc.getExtras() == null) loc.setExtras(new Bundle());
        loc.getExtras().putString("coor", "gcj");
        loc.getExtras().putLong("interval", option.getInterval());
        loc.getExtras().putString("t", "tx");

        return loc;

    }

    /**
     * interval stays 0 when the request already uses the wanted value; only a non-zero result
     * changes the option and restarts updates. Battery-saving mode makes GPS fixes prefer the
     * static interval.
     */
    private void autoUpdateInterval(TencentLocation l) {
        long interval = 0;

        if (l.getProvider().equalsIgnoreCase("gps")) {//GPS定位结果
            // Example: a speed of 0.2 gives 0.72, which is not above 1, so the static GPS interval
            // is chosen; a speed of 0.5 gives 1.8 and selects the move interval.
            double speedMiles = l.getSpeed() * 3.6;
            if (speedMiles > 1) {//GPS当前速率大于1
                if (option.getGPSMoveInterval() != request.getInterval()) {
                    interval = option.getGPSMoveInterval();
                }
            } else {//GPS静止0-1内

                if (option.getGPStaticInterval() != request.getInterval()) {
                    interval = option.getGPStaticInterval();
                }
            }

            //省点模式：一直使用静止下的发送间隔
            if (option.inBatterySavingMode()) {

                long staticInterval = option.getGPStaticInterval();
                if (request.getInterval() != staticInterval) {
                    interval = staticInterval;
                }
            }
        } else {//网络定位结果

            if (option.getNetMoveInterval() != request.getInterval()) {
                interval = option.getNetMoveInterval();
            }
        }

        if (interval != 0) {
            option.setIntervalEx(interval);
            restartLocationUpdate();
        }
    }

    /**
     * Removing before requesting keeps mListener registered only once when this is called
     * repeatedly.
     */
    private void restartLocationUpdate() {
        locationManager.removeUpdates(mListener);
        locationManager.requestLocationUpdates(getTXOption(), mListener);
    }

    private TencentLocationListener mListener = new TencentLocationListener() {
        // On success the steps run in order: stop check, conversion, near-duplicate filter,
        // interval adjustment, cache, callback, then recording lastEmittedLocation.
        @Override public void onLocationChanged(TencentLocation l, int error, String reason) {


            if (error == TencentLocation.ERROR_OK) {
                if (mLocationStopped) {
                    CommUtil.d(mContext, "LocClient", "tx loc sdk emit loc after stopped");
                    locationManager.removeUpdates(mListener);
                    return;
                }

                MapLocation mapLoc = getLocation(l);

                //if 当前上报位置和之前的相近则不做上报
                if (closeToLastLocation(mapLoc)) {
                    CommUtil.d(mContext, "LocClient", "new loc too close to last emitted loc");
                    return;
                }

                logLocationChanged(mapLoc);

                autoUpdateInterval(l);

                addCache(mapLoc);

                try {
                    // Wrapped so an exception from the callback is logged and the fix still
                    // becomes lastEmittedLocation.
                    changedCallback(mapLoc);
                } catch (Throwable e) {
                    CommUtil.d(mContext, "LocClient", "异常-onLocationChanged-TencentLocationListener：" + CommUtil.getStackTrace(e));
                }

                lastEmittedLocation = mapLoc;

            } else {
                // Failed fixes emit nothing; the code and reason are uploaded and logged.
                pushTencentError(mContext, error, reason);
                CommUtil.d(mContext, "LocClient", "tx error is :" + error + "and by reason :" + reason);
            }
        }

        @Override public void onStatusUpdate(String provider, int status, String desc) {

        }
    };

    /**
     * Sends a compressed POST whose "args" parameter is JSON holding the error code and reason,
     * run through TaskManager. The outcome is only logged, and JSON or request setup exceptions
     * are caught.
     */
    private void pushTencentError(final Context context, int errorCode, String reason) {
        String serverIP = "http://"
            + Config.getInstance(context).getWifiServerIP()
            + "/gis-track/track/col?";

        Map<String, Object> mapData = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("tx_error_code", errorCode);
            json.put("tx_error_reason", reason);
            mapData.put("args", json.toString());

            HttpRequest httpRequest = new HttpRequest(serverIP, mapData, "post");
            httpRequest.setCompress(true);
            httpRequest.setListener(new HttpRequest.OnHttpRequestedListener() {
                @Override public void onRequestSuccessed(String strContent) {

                    CommUtil.d(context, "LocClient", "Upload tencent error successfully.");
                }

                @Override public void onRequestFailed(String strError) {

                    CommUtil.d(context, "LocClient", "Upload tencent error failed， message: " + strError);
                }
            });
            TaskManager.runTask(httpRequest);
        } catch (Exception e) {
            CommUtil.d(context, "LocClient", "异常-pushTencentError：" + CommUtil.getStackTrace(e));
        }
    }

    private boolean closeToLastLocation(MapLocation mapLoc) {
        MapLocation lastLoc = lastEmittedLocation;
        if(lastLoc == null) return false;
        float distance = mapLoc.distanceTo(lastEmittedLocation);
        // Example: a distance of 0.6 returns true and the fix is dropped; 1.0 or more is emitted.
        if (distance < 1.0F) {
            return true;
        } else {
            return false;
        }
    }

    private void logLocationChanged(MapLocation mapLoc) {

    }

    private void sendPosition() {
        //先发后处理
        sendDelayedUploadMessage();
        if (cache.size() > 0) netLocator.submitUploadRequest(cache);

        //重置
        lastEmittedLocation = null;
    }

    @Override
    protected void checkHeartBeat() {
        //上传消息不在队列中时，立即上传并重新排队
        if(!myHandler.hasMessages(291)) {
            // Runs when no upload is queued, for example after stopLocation. It uploads at once
            // and restarts the periodic cycle.
            sendPosition();
        }

    }

}
