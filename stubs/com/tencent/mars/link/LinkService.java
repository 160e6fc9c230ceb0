/*
 * Stand-in for the link service of the SF long-link library (com.tencent.mars.link), which can't be
 * had: what the task handler hands pushed messages to.
 */
package com.tencent.mars.link;

import com.sf.network.security.protocol.MqttPushMessage;

public interface LinkService {
    void onPushMessage(MqttPushMessage message);
}
