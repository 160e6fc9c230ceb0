package com.sf.network.service;

import android.content.Context;
import android.content.Intent;

import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;
import com.sf.mars.xlog.SfLog;

/**
 * Hands the push service's results to the app as broadcasts within the app's package:
 * COM.SF.TCP.PUSH.RESPONSE.ACTION (extra "push_response") for bind/stop results,
 * COM.SF.TCP.PUSH.ACTION (extra "result") for messages, the channel id (type 103) and being
 * signed in elsewhere (type 101), and COM.SF.TCP.NETWORK.ACTION (extra "Code") for connections.
 */
public class ServiceCallback {

    public static final String ACTION_PUSH = "COM.SF.TCP.PUSH.ACTION";
    public static final String ACTION_PUSH_RESPONSE = "COM.SF.TCP.PUSH.RESPONSE.ACTION";
    public static final String ACTION_NETWORK = "COM.SF.TCP.NETWORK.ACTION";

    private static volatile ServiceCallback sInstance;

    private final Context mContext;

    private ServiceCallback(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ServiceCallback getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ServiceCallback.class) {
                if (sInstance == null) {
                    sInstance = new ServiceCallback(context);
                }
            }
        }
        return sInstance;
    }

    public void onBindAliasResult(PushResponseBean result) {
        sendResponse(result);
    }

    public void onBindTagsResult(PushResponseBean result) {
        sendResponse(result);
    }

    public void onPushStopResult(PushResponseBean result) {
        sendResponse(result);
    }

    public void onPushChannelId(String channelId) {
        onReceivePushMessage(message(PushMsgBean.MSG_TYPE_CHANNEL_ID, channelId));
    }

    public void onAliasBeOffline() {
        onReceivePushMessage(message(PushMsgBean.MSG_TYPE_ALIAS_MULTI, ""));
    }

    public void onTcpConnectStatus(int status) {
        send(new Intent(ACTION_NETWORK).putExtra("Code", status));
    }

    public void onPushConnectStatus(String host, int code, String message) {
        send(new Intent(ACTION_NETWORK).putExtra("Code", code).putExtra("message", message).putExtra("host", host));
    }

    public void onUpdateIp(String newHost, int code, String message) {
        send(new Intent(ACTION_NETWORK).putExtra("Code", code).putExtra("message", message).putExtra("host", newHost));
    }

    public void onReceivePushMessage(PushMsgBean message) {
        if (message != null) {
            send(new Intent(ACTION_PUSH).putExtra("result", message));
        }
    }

    private void sendResponse(PushResponseBean result) {
        if (result != null) {
            send(new Intent(ACTION_PUSH_RESPONSE).putExtra("push_response", result));
        }
    }

    private static PushMsgBean message(byte type, String content) {
        PushMsgBean bean = new PushMsgBean();
        bean.setMessageType(type);
        bean.setContent(content);
        return bean;
    }

    private void send(Intent intent) {
        SfLog.d("ServiceCallback", "broadcast %s", intent.getAction());
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }
}
