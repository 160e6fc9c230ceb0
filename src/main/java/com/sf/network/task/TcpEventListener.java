package com.sf.network.task;

/** A push-message listener that is also told when the long link comes up or drops. */
public interface TcpEventListener extends PushMessageListener {
    void onConnect();

    void onDisconnect();
}
