package com.elmelix.sfchat.callback;

/**
 * A message's status changed, as a ReceiveMessageBean JSON.
 */
public interface ObserveMsgStatusListener {
    void onObserveMsgStatus(String message);
}
