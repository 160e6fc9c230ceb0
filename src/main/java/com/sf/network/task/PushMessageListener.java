package com.sf.network.task;

import com.sf.network.security.protocol.MqttPushMessage;

/** Takes the messages the push link delivers to the app. */
public interface PushMessageListener {
    void onMessage(MqttPushMessage msg);
}
