/*
 * Stand-in for the SF track SDK's location service (com.sf.lbs.sflocation.service.LocationService),
 * whose source is not in the tree: the tracking engine and its uploads are not rebuilt. Started
 * with "com.sf.lbs.sflocation.action.MAIN", it logs the user it was started for and stops; no
 * location is collected.
 */
package com.sf.lbs.sflocation.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sf.lbs.api.util.CommUtil;

public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommUtil.d(this, "LocationService", "started for "
                + (intent == null ? "" : intent.getStringExtra("username")) + ", no tracking in this build");
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
