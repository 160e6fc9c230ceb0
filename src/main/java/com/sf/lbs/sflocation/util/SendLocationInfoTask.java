/*
 * Copies a location's coordinates, accuracy, altitude, time and type into fields at construction,
 * then on the AsyncTask background thread passes them to LocationProvider.saveLocationProvider.
 * The primitive values are fixed before execute, so later changes to the source MapLocation do not
 * reach the save. Only the application context is kept, not the context that was passed in.
 */
package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.os.AsyncTask;

import com.sf.lbs.api.location.MapLocation;
import com.sf.lbs.api.util.CommUtil;

public class SendLocationInfoTask extends AsyncTask<String, Integer, String> {
    
    private double longitude;
    private double latitude;
    private float accuracy;
    private long time;
    private int type;
    private Context mContext;
    private final double altitude;
    private final MapLocation mLocation;
    
    public SendLocationInfoTask(MapLocation location, Context context) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        accuracy = location.getAccuracy();
        time = location.getTime();
        type = location.getLocationType();
        mContext = context.getApplicationContext();
        altitude = location.getAltitude();
        mLocation = location;
    }
    
    public SendLocationInfoTask(double sp_lon, double sp_lat, float sp_accuracy, long sp_time, int sp_type, double altitude, Context context) {
        longitude = sp_lon;
        latitude = sp_lat;
        accuracy = sp_accuracy;
        time = sp_time;
        type = sp_type;
        mContext = context.getApplicationContext();
        this.altitude = altitude;
        // Built from raw values there is no MapLocation, so mLocation stays null and any code
        // reading it must allow for that.
        mLocation = null;
    }
    
    @Override
    protected String doInBackground(String... strings) {
         // The strings passed to execute are ignored, and the task's result is always null.
         LocationProvider.saveLocationProvider(longitude, latitude, accuracy, altitude, time, type);
        return null;
    }
    
    private void saveLocationInfo(MapLocation location) {
        try {
            SharedPreference.saveLocationInfo(location);
        } catch (Exception e) {
            CommUtil.d(mContext, "SendLocationInfoTask", "异常-saveLocationInfo：" + CommUtil.getStackTrace(e));
        }
    }
}
