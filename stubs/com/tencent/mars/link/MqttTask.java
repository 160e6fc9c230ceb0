/*
 * Stand-in for a task as the SF long-link library's reader (MqttReader) sees it: its id (the id of
 * its request frame) and its answer.
 */
package com.tencent.mars.link;

import com.sf.network.security.protocol.MqttWireMessage;

public interface MqttTask extends LinkTask {
    long getId();

    void onMessage(MqttWireMessage message);
}
