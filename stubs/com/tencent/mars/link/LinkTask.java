/*
 * Stand-in for a task of the SF long-link library (com.tencent.mars.link), which can't be had: it
 * builds its request frame, takes its answer (or null with the error), and has a priority (lower
 * goes first).
 */
package com.tencent.mars.link;

import com.sf.network.security.protocol.MqttWireMessage;

public interface LinkTask {
    MqttWireMessage buildRequest();

    void onResponse(MqttWireMessage response, int errType, int errCode);

    int getPriority();
}
