/*
 * Sums the distances between consecutive location updates and broadcasts an intent each time the
 * running total exceeds a threshold, then counts again from zero. Callers feed fixes through
 * onLocationChanged. clear forgets only the previous fix, so the next fix becomes a new starting
 * point while the partial total carries over.
 */
package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.content.Intent;

import com.sf.lbs.api.location.MapLocation;
import com.sf.lbs.api.util.CommUtil;

import java.util.Locale;

public class MoveDistanceIntervalDetector {

    private static final String TAG = "MoveDistanceDetector";

    private final Context context;
    private float accumulativeDistance;
    private float distanceInterval;
    private MapLocation previousLocation;

    public MoveDistanceIntervalDetector(Context context) {
        this.accumulativeDistance = 0;
        // A threshold of 50 applies until setDistanceInterval changes it.
        this.distanceInterval = 50;
        this.context = context;
    }

    public void setDistanceInterval(float distanceInterval) {
        this.distanceInterval = distanceInterval;
    }

    /**
     * The first fix after construction or clear only sets the starting point and adds no distance.
     */
    public void onLocationChanged(MapLocation location) {

        if (previousLocation != null) {
            accumulateDistance(previousLocation, location);
        }
        previousLocation = location;
    }

    // Broadcasts once the distance moved since the last broadcast exceeds the interval, then resets.
    private void accumulateDistance(MapLocation previousLocation, MapLocation currentLocaiton) {
        float distance = currentLocaiton.distanceTo(previousLocation);

        accumulativeDistance += distance;

         // The comparison is strictly greater. With interval 50, steps of 30 and 25 reach 55 and
         // broadcast 55, while a total of exactly 50 waits for the next fix. No remainder carries
         // over after the reset.
         if (accumulativeDistance > distanceInterval) {
            log(String.format(Locale.US, "Accumulative distance （%.2f） reach interval, send broadcast", accumulativeDistance));

            sendIntervalReachBroadcast(accumulativeDistance);

            accumulativeDistance = 0;
        }
    }

    private void log(String message) {
        CommUtil.d(context, TAG, message);
    }

    private void sendIntervalReachBroadcast(float distance) {
        Intent intent = new Intent("com.sf.lbs.sflocation.action.DISTANCE_INTERVAL_REACH");
        intent.putExtra("accumulativeDistance", distance);
        context.sendBroadcast(intent);
    }

    public void clear() {
        previousLocation = null;
    }
}
