package com.elmelix.sfchat.notification;

import android.net.Uri;

/**
 * The channel settings a chat notification is posted with.
 */
public class ChannelBean {
    private String channelId;
    private String channelName;
    private boolean vibrate;
    private Uri soundUri;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public Uri getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(Uri soundUri) {
        this.soundUri = soundUri;
    }
}
