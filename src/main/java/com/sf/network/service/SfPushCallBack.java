/*
 * Base push callback whose handlers for alias, tag and stop results, channel id, alias going
 * offline, TCP and push connection status, IP updates and incoming push messages all have empty
 * bodies. A subclass overrides only the events it cares about.
 */
package com.sf.network.service;

import android.content.Context;

import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;

public class SfPushCallBack {
    public void handleAliasResult(Context context, PushResponseBean msg) {
    }

    public void handleTagsResult(Context context, PushResponseBean msg) {
    }

    public void handleStopResult(Context context, PushResponseBean msg) {
    }

    public void handleChannelId(Context context, String msg) {
    }

    public void handleAliasBeOffline(Context context) {
    }

    public void handleTcpConnectStatus(Context context, int status) {
    }

    /**
     * Gets the message together with a numeric error code and its description; the base class
     * ignores all three.
     */
    public void handlePushConnectStatus(Context context, String msg, int errorCode, String errorDes) {
    }

    public void handleUpdateIp(Context context, String host, int port, String token) {
    }

    public void handlePushMessage(Context context, PushMsgBean msg) {
    }
}
