/*
 * Mutable holder for the notification settings chosen for one message: sound URI, channel id and
 * name, vibration, and an isUnNotify flag. Unless a setter changes them, it uses the
 * OTHER_NOTIFICATION channel's id and name, Uri.EMPTY as the sound, no vibration and isUnNotify
 * false.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.net.Uri;

import com.elmelix.unite.digitalplatform.notification.Channel;

public class ChannelBean {
    private Uri soundUri = Uri.EMPTY;
    private String channelId = Channel.OTHER_NOTIFICATION.channelId;
    private String channelName = Channel.OTHER_NOTIFICATION.channelName;
    private boolean isVibrate = false;
    private boolean isUnNotify;

    public Uri getSoundUri() {
        return soundUri;
    }

    public void setSoundUri(Uri soundUri) {
        this.soundUri = soundUri;
    }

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
        return isVibrate;
    }

    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    public boolean isUnNotify() {
        return isUnNotify;
    }

    public void setUnNotify(boolean unNotify) {
        isUnNotify = unNotify;
    }
}
