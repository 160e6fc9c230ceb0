package com.elmelix.sfchat.callback;

/**
 * Messages received, as a JSON array of ReceiveMessageBean.
 */
public interface ReceiveMessageListener {
    void onReceiveMessage(String messages);
}
