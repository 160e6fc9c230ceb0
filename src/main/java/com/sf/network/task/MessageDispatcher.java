package com.sf.network.task;

import com.sf.db.push.PushMsgBean;
import com.sf.network.security.protocol.MqttPushMessage;

/**
 * Hands what the push handler has for the app to the listener: pushed messages as they are, and the
 * server's "alias bound on another device" and "domain update" commands as messages of their own
 * types (PushMsgBean.MSG_TYPE_ALIAS_MULTI, MSG_TYPE_UPDATE_DOMAIN).
 */
public class MessageDispatcher {
    private final PushMessageListener listener;

    public MessageDispatcher(PushMessageListener listener) {
        this.listener = listener;
    }

    public void deliver(MqttPushMessage message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    public void onAliasUpdate() {
        deliver(command(PushMsgBean.MSG_TYPE_ALIAS_MULTI));
    }

    public void onYmUpdate() {
        deliver(command(PushMsgBean.MSG_TYPE_UPDATE_DOMAIN));
    }

    private static MqttPushMessage command(byte type) {
        MqttPushMessage message = new MqttPushMessage();
        message.setMessageType(type);
        message.setContent("");
        return message;
    }
}
