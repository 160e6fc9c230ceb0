/*
 * Stand-in for the obfuscated sender of the SF long-link library (com.tencent.mars.link.d), which
 * can't be had. a(message) takes what the link manager is handed: a request task is queued on the
 * link, a pushed message goes to the push handler (MqttPushHandler: de-duplication, SDK commands,
 * delivery to the app's listener), any other answer to the handler's error check. It also tells a
 * TcpEventListener when the link comes up or drops. The token is the app's log folder, which the
 * push handler zips when the server asks for the logs.
 */
package com.tencent.mars.link;

import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.task.MessageDispatcher;
import com.sf.network.task.PushMessageListener;
import com.sf.network.task.TcpEventListener;
import com.sf.network.task.TcpTaskManager;

public class d {
    private final PushMessageListener listener;
    private final a_2 manager;
    private final MqttPushHandler pushHandler;

    public d(PushMessageListener listener, TcpTaskManager manager, String token) {
        this.listener = listener;
        this.manager = manager;
        this.pushHandler = new MqttPushHandler(new MessageDispatcher(listener), manager, token);
        this.manager.attach(this);
    }

    public void a(MqttWireMessage message) {
        if (message instanceof j) {
            manager.a((j) message);
        } else if (message instanceof MqttPushMessage) {
            pushHandler.handlePushMessage((MqttPushMessage) message);
        } else if (message != null) {
            pushHandler.handleResponse(message);
        }
    }

    void onLinkChanged(boolean connected) {
        if (listener instanceof TcpEventListener) {
            if (connected) {
                ((TcpEventListener) listener).onConnect();
            } else {
                ((TcpEventListener) listener).onDisconnect();
            }
        }
    }
}
