package com.sf.gather.gather;

import android.content.Context;

import com.sf.event.track.EventTrack;

/**
 * The event makers of the event SDK read the tracker's app, user, device and location through an
 * EventTrack; this one answers for a Gather, so the gather SDK builds its events with those makers.
 */
public class GatherEventTrack extends EventTrack {

    private final Gather gather;

    public GatherEventTrack(Gather gather) {
        this.gather = gather;
    }

    @Override
    public Context getContext() {
        return gather.getContext();
    }

    @Override
    public String getAppId() {
        return gather.getAppId();
    }

    @Override
    public String getSecretCode() {
        return gather.getSecretCode();
    }

    @Override
    public String getDeviceId() {
        return gather.getDeviceId();
    }

    @Override
    public String getUid() {
        return gather.getUid();
    }

    @Override
    public String getSecUid() {
        return gather.getSecUid();
    }

    @Override
    public String getLoginType() {
        return gather.getLoginType();
    }

    @Override
    public double[] getLocation() {
        return gather.getLocation();
    }

    @Override
    public String getVersion() {
        return gather.getVersion();
    }
}
