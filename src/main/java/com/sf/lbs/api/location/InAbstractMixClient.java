/*
 * Turns two location sources into one stream of fixes and a periodic batch upload. Fixes from the
 * platform GPS provider arrive through MyLocationListener, and net fixes are pushed in by
 * subclasses through onNetLocChanged. Both paths correct the timestamp, queue the fix, notify the
 * callback and add it to the shared cache only when it is at least 1 m from the last cached fix of
 * the same source. MyHandler runs on the main looper and handles two messages. Message 291 uploads
 * the cache every pack interval. Message 292 brings net location back when no accepted GPS fix
 * arrives for six GPS move intervals.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.LocConditionDetector;
import com.sf.lbs.api.util.RecentLocationCache;
import com.sf.lbs.api.util.SensorUtil;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 *
 * Base client mixing gps location and net location
 * 
 */
abstract class InAbstractMixClient extends InAbstractClient {

    /**
     * max hour gap allowed between gps and system time  
     */
    public static final int MAX_HOUR_GAP_ALLOWED = 1;

    /**
     * Bound to the main looper, so the upload and net-recovery messages are handled on the main
     * thread.
     */
    protected MyHandler myHandler;

    protected LocationManager locationManager;

    protected LocationListener locListener;

    /**
     * Number of satellites used in the latest fix, written by statusListener and stamped onto each
     * GPS fix. It is reset to 0 on start and stop.
     */
    protected int satellitesCount = 0;

    /**
     * Read by updateGpsInterval and the net-recovery path to decide whether listeners may be
     * registered or net location restarted.
     */
    protected volatile boolean isStarted = false;
    
    private final LocConditionDetector locConditionDetector;
    
    /**
     * the gps location which will add to cache
     */
    protected MapLocation lastGpsLocation;

    /**
     * Last net fix added to the cache, used as the reference for the 1 m duplicate check.
     * resetLastCached clears it after each upload.
     */
    private MapLocation lastNetLocation;

    /**
     * about the satellite of gps
     */
    protected GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        
        // Only satellites whose usedInFix is true are counted. For example, 12 visible satellites
        // with 7 in the fix gives 7. The loop also stops at getMaxSatellites. A null status drops
        // the count to 0.
        public void onGpsStatusChanged(int event) {
            int satilliteCount = 0;
            try {
                
                GpsStatus status = locationManager.getGpsStatus(null);
                if (status == null) {
                    satellitesCount = 0;
                    return;
                }
                
                // Other event kinds leave the previous count unchanged.
                if (GpsStatus.GPS_EVENT_SATELLITE_STATUS == event) {
                    int maxSatilliteCount = status.getMaxSatellites();
                    
                    Iterator<GpsSatellite> sats = status.getSatellites()
                            .iterator();
                    while (sats.hasNext() && satilliteCount < maxSatilliteCount) {
                        GpsSatellite sat = sats.next();
                        if (sat.usedInFix()) {
                            satilliteCount++;
                        }
                    }
                    satellitesCount = satilliteCount;
                }
            } catch(Exception e) {
                CommUtil.d(mContext,
                        "LocClient","异常-onGpsStatusChanged："+ CommUtil.getStackTrace(e));
            }
        }
    };

    /** Multiplier of the gps move interval before net location is recovered */
    public final static int DELAY_INTERVAL_COUNT = 6;

    
    /**
     * Gets the system LocationManager and creates the handler and GPS listener once. The same
     * listener instance is later registered and removed.
     */
    protected InAbstractMixClient(Context context) {
        mContext = context;
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        myHandler = new MyHandler();
        locListener = new MyLocationListener();
        
        //environment feed back
        locConditionDetector = LocConditionDetector.singleton(context);
    }

    /**
     * reset the lastGpsLocation and lastNetLocation are null
     */
    protected void resetLastCached() {
        lastGpsLocation = null;
        lastNetLocation = null;
    }

    protected void startLocation() {
        // Must be set before updateGpsInterval, which registers GPS listeners only while isStarted
        // is true.
        isStarted = true;
        log("GPS定位开启");
        updateGpsInterval(mCurIsMoving);
        // Arms the first upload, one pack interval from now.
        sendDelayedUploadMessage();
        satellitesCount = 0;
    }

    protected void stopLocation() {
        isStarted = false;
        try {
            locationManager.removeGpsStatusListener(statusListener);
            locationManager.removeUpdates(locListener);
        } catch(Exception e) {
            log("异常-stopLocation："+ CommUtil.getStackTrace(e));
        }
        log("stopLocation");
        // 291: upload message
        myHandler.removeMessages(291);
        satellitesCount = 0;
    }

    /**
     * Copy the location with gps origin and the extras
     * @param loc
     * @return
     */
    protected MapLocation getLocation(MapLocation loc){
        // The copy keeps the same coordinates, time and satellites, but marks the origin as gps
        // and writes the coor, interval and t extras read by the upload side.
        if(loc == null) return null;
        MapLocation gloc = new MapLocation(loc);
        gloc.setAltitude(loc.getAltitude());
        gloc.setLatitude(loc.getLatitude());
        gloc.setLongitude(loc.getLongitude());
        gloc.setAccuracy(loc.getAccuracy());
        gloc.setBearing(loc.getBearing());
        gloc.setLocationType(loc.getLocationType());
        gloc.setErrorInfo(loc.getErrorInfo());
        gloc.setTime(loc.getTime());
        gloc.setSatellites(loc.getSatellites());
        gloc.setOrigins("gps");
        Bundle extras = gloc.getExtras();
        extras.putString("coor", "gcj");
        extras.putLong("interval", option.getInterval());
        extras.putString("t", "ex");
        
        return gloc;
    }

    void onNetLocChanged(MapLocation location){
        if (location == null){
            return;
        }

        // A fix whose clock is at least one hour away from the device time is re-stamped with the
        // current time. For example, a fix two hours old is sent with the current time.
        long timeGapLocationWithSystem = Math.abs(location.getTime() - System.currentTimeMillis());
        if(timeGapLocationWithSystem >= TimeUnit.HOURS.toMillis(1)){
            CommUtil.d(mContext, "LocClient", "net loc time has big error with system time");
            location.setTime(System.currentTimeMillis());
        }
        // The queue, the recent-location cache and the callback receive every fix. Only the upload
        // cache is filtered by distance below.
        mLocQueue.add(location);
        addLocationToRecents(location);

        MapLocation lastLocation = lastNetLocation;
        boolean shouldAdd = true;
        changedCallback(location);

        String message = "";
        if (lastLocation != null) {
            float distance = lastLocation.distanceTo(location);
            // A fix less than 1 m from the last cached net fix is left out of the upload cache.
            // lastNetLocation then stays at the earlier fix.
            if (distance < 1.0F) {
                shouldAdd = false;
                message = "New net loc too close to last emitted loc";
                CommUtil.d(mContext, "LocClient", message);
            }
        }

        if(shouldAdd) {
            addCache(location);
            lastNetLocation = location;
            logLocationChanged(location, "net");
        }
    }

    /**
     * Caches a net fix the same way onNetLocChanged does. When sensor collection is enabled,
     * caching waits until SensorUtil delivers its data and attaches it to the fix.
     */
    private void addSensorData(final MapLocation location) {
        if(location == null) {
            return ;
        }
        if(option != null && option.isCollectSensorData()) {
            SensorUtil.getInstance(mContext).startCollectData(new SensorUtil.dataOkCallback() {

                @Override
                public void onDataSuccess(String data) {
                    location.setSensorData(data);
                    addCache(location);
                    lastNetLocation = location;
                    logLocationChanged(location, "net");
                }
            });
        }
        else {
            addCache(location);
            lastNetLocation = location;
            logLocationChanged(location, "net");
        }
    }

    private void tryAddWifiExtra(MapLocation location) {
    }

    /**
     * pack the wifi level and the mac address into one long
     * @param scanResult
     * @return
     */
    private long getWifiPackedLongData(ScanResult scanResult) {
        // Returns 0 for a null result or when the level or BSSID cannot be parsed.
        if (scanResult == null) {
            return 0;
        }
        long minimizedLevel;
        long macAddress;
        try {
            // Shifts the level by 75 and keeps it in a byte. For example, a level of -60 becomes
            // 15.
            minimizedLevel = (byte) (scanResult.level + 75);
            String[] macBytes = scanResult.BSSID.split(":");
            macAddress = Long.parseLong(TextUtils.join("", macBytes), 16);
        } catch (Exception e) {
            log("异常-getWifiPackedLongData："+ CommUtil.getStackTrace(e));
            return 0;
        }
        // Bits 0–47 hold the BSSID read as a hexadecimal number, and the shifted level sits from
        // bit 48 up. For example, level 15 with BSSID 00:11:22:33:44:55 gives (15 << 48) |
        // 0x001122334455.
        return minimizedLevel << 48 | macAddress;
    }

    private void addLocationToRecents(MapLocation location) {
        RecentLocationCache.singleton(mContext).add(location);
    }

    private void logLocationChanged(MapLocation location, String locationType) {
        CommUtil.d(mContext, "LocClient",
                locationType + "-轨迹采集-" + location
                        + "\norigins is: " + location.getOrigins());
    }

    /**
     * Gps location changed listener
     * @param location
     */
    private void onGPSLocChanged(Location location) {
        if (location == null) {
            return;
        }

        //firstly, generate a new location object
        MapLocation locDroid = new MapLocation(location);
        // Same one-hour rule as for net fixes. Only a gap strictly above one hour is replaced, and
        // otherwise the device's own fix time is kept.
        long systemTime = System.currentTimeMillis();
        long timeGapGpsSystem = Math.abs(location.getTime() - systemTime);
        if(timeGapGpsSystem > TimeUnit.HOURS.toMillis(1)) {
            locDroid.setTime(systemTime);
            CommUtil.d(mContext, "LocClient", String.format(Locale.US, "calibrate gps location time to %d with gap:%d", systemTime,
                    timeGapGpsSystem));
        }
        else {
            locDroid.setTime(location.getTime());
        }
        locDroid.setSatellites(satellitesCount);
        // Type 1 is also the value the other client assigns to GPS results.
        locDroid.setLocationType(1);

        log("GPS定位回调");
        // Runs before the coordinate transform because it only uses speed.
        updateGpsInterval(locDroid);
        // Latitude and longitude are replaced in place. The copy made next is tagged coor=gcj.
        double[] gpsPoint = CommUtil.transform(locDroid.getLatitude(), locDroid.getLongitude());

        locDroid.setLatitude(gpsPoint[0]);
        locDroid.setLongitude(gpsPoint[1]);
        MapLocation gloc = getLocation(locDroid);
        if(gloc == null) return ;

        MapLocationClient.gpsLocationSuccess = true;
        mLocQueue.add(gloc);
        addLocationToRecents(locDroid);

        // The distance check compares against the last GPS fix that was cached, not against the
        // last fix received.
        Location previousLocation = lastGpsLocation;
        boolean shouldAdd = true;
        changedCallback(gloc);
        String message = "";
        if (previousLocation != null) {
            float distance = previousLocation.distanceTo(gloc);
            if (distance < 1.0F) {
                shouldAdd = false;
                message = "new gps loc too close to last emitted loc";
                if(option.isProduct()) {
                    Log.d("LocClient", message);
                }
                else {
                    CommUtil.d(mContext, "LocClient", message);
                }
            }
        }
        if (shouldAdd) {
            addCache(gloc);
            lastGpsLocation = gloc;
            logLocationChanged(gloc, "gps");
            // In single-provider mode an accepted GPS fix shuts net location down. It is restarted
            // later by message 292.
            if (mSingleProvider && netLocIsStarted()) {
                CommUtil.d(mContext, "LocClient", "Gps location stop net location");
                netLocStop();
            }
            // 292: recover net location
            myHandler.removeMessages(292);
            // Each accepted GPS fix pushes the net-recovery deadline back. With a move interval of
            // 2000 ms, net location returns 12000 ms after the last accepted fix. Fixes dropped as
            // duplicates do not push the deadline back.
            myHandler.sendEmptyMessageDelayed(292, DELAY_INTERVAL_COUNT * option.getGPSMoveInterval());
        }

        //GPS location successfully obtained
        LocConditionDetector.singleton(mContext).setGpsStatusOK(true);
    }

    /**
     * judge the gps is moving or static
     * update the interval of gps
     * @param location
     */
    protected void updateGpsInterval(Location location) {
        // getSpeed is in m/s, and 3.6 converts it to km/h. For example, 0.5 m/s is 1.8 km/h, which
        // counts as moving.
        boolean isMoving = location.getSpeed() * 3.6 > 1;
        if (mCurIsMoving != isMoving) {
            mCurIsMoving = isMoving;
            // A switch to moving applies the move interval at once and restarts the still counter.
            if (isMoving) {
                mStopTime = 0;
                updateGpsInterval(isMoving);
            }
        }

        if (!isMoving) {
            // The static interval is applied only when the counter reaches 10, which is the 11th
            // still fix after a move reset the counter. The counter then stops at 11, so
            // re-registration happens once per still period.
            if (10 == mStopTime) {
                updateGpsInterval(isMoving);
            }
            if (10 >= mStopTime)
                mStopTime++;
        }
    }

    /**
     * update the interval of gps location
     */
    void updateGpsInterval(boolean isMoving) {
        long interval;
        float minDistance = 0;
        if(isMoving) {
            interval = option.getGPSMoveInterval();
        }
        else {
            interval = option.getGPStaticInterval();
        }

        // Battery-saving mode always uses the static interval, whatever the movement state.
        if(option.inBatterySavingMode()) {
            interval = option.getGPStaticInterval();
        }

        try {
            // Registering the same listener again replaces its earlier request, so this call also
            // changes the interval of an active registration. When GPS mode is off or the client
            // is stopped, both listeners are removed instead.
            if(isUseGPS() && isStarted) {
                logToFile(String.format(Locale.US, "Update gps interval to %d ms", interval));
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, interval, minDistance,
                        locListener);
                locationManager.addGpsStatusListener(statusListener);
            }
            else {
                logToFile(String.format(Locale.US, "Disable gps listeners with(isUseGPS():%b, isStarted():%b", isUseGPS(), isStarted));
                locationManager.removeGpsStatusListener(statusListener);
                locationManager.removeUpdates(locListener);
            }
        } catch (Exception e) {
            CommUtil.d(mContext, "LocClient", "异常-updateGpsInterval："+ CommUtil.getStackTrace(e));
        }
    }

    /**
     * detail log
     * @param message
     */
    private void logToFile(String message) {
        CommUtil.d(mContext, "LocClient", message);
    }

    /**
     * upload the location related data to server
     */
    private synchronized void sendPosition() {
        // Re-arms the next upload first, so the periodic cycle continues on every run, including a
        // run with an empty cache.
        sendDelayedUploadMessage();
        log("轨迹采集-上传-大小：" + cache.size() + " ，间隔：" + option.getPackInterval());
        synchronized (cache) {
            if (cache.size() > 0) {
                // The cache is cleared only when the HTTP callback reports success. Otherwise the
                // same fixes are sent again with the next batch.
                netLocator.setHttpCallback(new NetLocator.HttpCallback() {
                    @Override
                    public void onSuccess() {
                        clearCache();
                    }
                });
                netLocator.submitUploadRequest(cache);
            }
            else {
                // An empty cache at upload time is reported as a location failure through
                // LocConditionDetector.
                logLocationFailed();
            }
        }
        // Clearing both reference fixes means the first fix of the next window is always cached,
        // even if it matches the previous position.
        resetLastCached();
    }

    private void logLocationFailed() {
        // Feedback is sent only while started and only when Config enables it. The "bn" and "un"
        // extras are passed through when present.
        if(!isStarted) {
            log("Try to log location failure event while location is not started");
            return ;
        }
        if(!Config.getLocErrorFeedbackEnabled()) {
            log("Loc error feedback is disabled, bail out");
            return ;
        }
        String userName = null;
        String waybill = null;
        android.os.Bundle extrasPara = option.getExtrasPara();
        if(extrasPara != null) {
            waybill = extrasPara.getString("bn");
            userName = extrasPara.getString("un");
        }
        locConditionDetector.feedbackLocStatus(userName, waybill);
    }

    private void log(String message) {
        CommUtil.d(mContext, "LocClient", message);
    }

    /**
     * send a message to handler to send data to server
     */
    protected void sendDelayedUploadMessage() {
        // Removing first keeps at most one pending upload message, so repeated calls delay the
        // upload instead of stacking uploads.
        myHandler.removeMessages(291);
        myHandler.sendEmptyMessageDelayed(291, option.getPackInterval());
    }

    private void startNetLocationAfterGpsStop() {
        // Net location is restarted only in single-provider mode, while started, and when it is
        // not already running. Otherwise the reason is logged.
        if(isStarted && mSingleProvider && !netLocIsStarted()) {
            log("GPS无法使用时，启动网络定位");
            netLocStart();
        }
        else {
            CommUtil.d(mContext, "LocClient", String.format(Locale.US, "Can not start net location after gps stop (isStarted:%b; mSingleProvider:%b; netLocIsStarted:%b)", isStarted, mSingleProvider, netLocIsStarted()));
        }
    }

    private boolean isUseGPS() {
        return MapLocationClientOption.isGPSProvider(option.getLocationMode());
    }

    class MyHandler extends Handler {
        public MyHandler() {
            super(mContext.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 291: // upload
                sendPosition();
                break;
            case 292: // recover net location
                CommUtil.d(mContext, "LocClient", "Handling MSG_RECOVERY_NET_LOCATION recovery net location");
                startNetLocationAfterGpsStop();
                // Reaching this message means no accepted GPS fix arrived within the delay, so GPS
                // status is reported as not OK.
                LocConditionDetector.singleton(mContext).setGpsStatusOK(false);
                break;
            }
        }
    }

    /**
     * gps location listener class
     */
    protected class MyLocationListener implements LocationListener {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        /*
         * This Android Location API call this method when a new location is
         * available.
         */
        @Override
        public void onLocationChanged(Location location) {

            try {
                // Any Throwable from fix processing is logged here, so it does not leave the
                // listener callback.
                onGPSLocChanged(location);
            }catch (Throwable e){
                log("异常-onLocationChanged："+ CommUtil.getStackTrace(e));
            }
        }

    }

    protected abstract void netLocStart();

    protected abstract void netLocStop();

    /*
    * Whether net location service is started working
    * */
    protected abstract boolean netLocIsStarted();

    /**
     * Get the last net location
     * @param forceNetLocationManager
     * @return
     */
    protected abstract MapLocation getLastNetLocation(boolean forceNetLocationManager);

    @Override
    public void checkHeartBeat() {
        // Uploads at once only when no upload is scheduled. sendPosition then re-arms the timer.
        if(!myHandler.hasMessages(291)) {
            sendPosition();
        }
    }

    @Override
    protected boolean isAvailableGPS() {
        // GPS counts as available with at least three satellites used in the latest fix.
        return satellitesCount>=3;
    }

}
