/*
 * Stand-in for a session of the SF long-link library (com.tencent.mars.link), which can't be had:
 * the handler of pushed messages and the tracker of requests still waiting for their ack.
 */
package com.tencent.mars.link;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MqttSession {
    public final MqttPushHandler pushHandler;
    public final AckTracker ackTracker = new AckTracker();

    public MqttSession(MqttPushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public static class AckTracker {
        private final Set<Long> waiting = ConcurrentHashMap.newKeySet();

        public void track(long id) {
            waiting.add(id);
        }

        public boolean complete(long id) {
            return waiting.remove(id);
        }

        public boolean isWaiting(long id) {
            return waiting.contains(id);
        }
    }
}
