/*
 * Polls a Baidu trace service for the entity's realtime location. init reads the service ID and
 * entity name from manifest meta-data and creates the trace client only if that succeeds, so most
 * entry points return early when client is null. startLocation starts the trace and calls
 * updateLocation. That queries once and re-posts message 0 on mHander after the option interval
 * while isWorking holds. Each answer is converted to a bd09 MapLocation and kept in lastLocation
 * for getLatestLocation. Nothing here adds fixes to a cache or calls a callback.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnEntityListener;
import com.baidu.trace.Trace;
import com.baidu.trace.TraceLocation;
import com.didiglobal.booster.instrument.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class InImplYYClient extends InAbstractClient {


    private static final String META_NAME_YYENTITY_NAME = "yy.entity.name";
    private static final String META_NAME_YYSERVICE_ID = "yy.service.id";
    private LBSTraceClient client = null;
    private Trace trace = null;
    /**
     * Passed unchanged to the Trace constructor.
     */
    private int traceType = 2;
    private long yyServiceId;
    private String yyEntityName;
    private NetLocator netLocator = null;

    private MapLocation lastLocation = null;


    /**
     * Read and written under the mHander lock together with removeMessages, so a stop cannot fall
     * between updateLocation's check and its re-post.
     */
    private volatile boolean isWorking = false;

    InImplYYClient(Context context, NetLocator.LocateCallback callback) {
        mContext = context;
        // Defaults that getMetaData overwrites when the manifest values can be read.
        yyServiceId = 128262L;
        yyEntityName = "mytrack";
        netLocator = new NetLocator(context, callback);
        init(mContext);
    }

    private void init(Context context) {
        // Without readable meta-data, client and trace stay null and the client does nothing.
        if(!getMetaData(context)) return;
        client = new LBSTraceClient(context);
        trace = new Trace(context, yyServiceId, yyEntityName, traceType);

    }

    @Override
    protected void startLocation() {
        if(client == null) return;
        client.startTrace(trace);
        isWorking = true;
        updateLocation();
    }

    @Override
    protected void stopLocation() {
        if(client == null) return;
        client.stopTrace(trace, null);
        // Clearing the flag and removing queued messages in one locked step stops the polling
        // loop.
        synchronized(mHander) {
            isWorking = false;
            mHander.removeMessages(0);
        }
    }
    @Override
    protected void onDestroy() {
        if(client == null) return;
        synchronized(mHander) {
            isWorking = false;
            mHander.removeMessages(0);
        }
        client.onDestroy();
    }

    @Override
    protected void setOption(MapLocationClientOption option) {
        this.option = option;

        netLocator.setOption(option);

    }

    @Override
    protected MapLocation getLatestLocation() {
        if(client == null) return null;
        // Returns the most recent polled answer, or null before the first one arrives.
        return lastLocation;
    }

    @Override
    protected void checkHeartBeat() {

    }

    /**
     * A missing package shows a toast. Any other failure, such as absent meta-data, is swallowed,
     * and both cases return false. A missing service ID key reads as 0 via Bundle.getInt.
     */
    private boolean getMetaData(Context context) {
        boolean success = false;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            yyEntityName = appInfo.metaData.getString(META_NAME_YYENTITY_NAME);
            yyServiceId  = appInfo.metaData.getInt(META_NAME_YYSERVICE_ID);
            success = true;
        }catch (PackageManager.NameNotFoundException nme) {
            ShadowToast.show(Toast.makeText(context, "请设置鹰眼相关的配置", Toast.LENGTH_SHORT));
        }catch(Throwable ex) {
        }
        return success;

    }

    /**
     * A speed above 0.1 is treated as GPS type 1, otherwise as network type 6. The radius becomes
     * the accuracy. The text time is parsed as "yyyy-MM-dd HH:mm:ss", and a parse failure falls
     * back to the current time.
     */
    private MapLocation getLocation(TraceLocation l) {
        MapLocation loc;
        if (l.getSpeed() > 0.1) {
            loc = new MapLocation("gps");
            loc.setLocationType(1);
        } else {
            loc = new MapLocation("network");
            loc.setLocationType(6);
        }
        loc.setAccuracy(l.getRadius());
        loc.setAltitude(l.getAltitude());
        loc.setBearing(l.getDirection());
        loc.setLatitude(l.getLatitude());
        loc.setLongitude(l.getLongitude());
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            long time = formatter.parse(l.getTime()).getTime();
            loc.setTime(time);
        } catch (ParseException pe) {
            loc.setTime(System.currentTimeMillis());
        }
        if (loc.getExtras() == null) loc.setExtras(new Bundle());
        loc.getExtras().putString("coor", "bd09");
        loc.getExtras().putLong("interval", option.getInterval());
        loc.getExtras().putString("t", "yy");

        return loc;

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this client.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {
                updateLocation();
            }
        }
    };

    private void updateLocation() {
        // The query is asynchronous. The next poll is scheduled whether or not it answers, and
        // failures are ignored.
        client.queryRealtimeLoc(yyServiceId, new OnEntityListener() {
            @Override
            public void onReceiveLocation(TraceLocation traceLocation) {
                lastLocation = getLocation(traceLocation);
            }


            @Override
            public void onRequestFailedCallback(String s) {
                //no callback
            }

        });

        // option must be set before startLocation, since the poll interval is read from it here.
        long interval = option.getInterval();


        Message msg = mHander.obtainMessage(0);
        synchronized(mHander) {
            // Only re-posts while working; stopLocation and onDestroy clear the flag under the
            // same lock.
            if(isWorking)
                mHander.sendMessageDelayed(msg, interval);
        }

    }
}
