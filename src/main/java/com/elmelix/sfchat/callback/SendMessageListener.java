package com.elmelix.sfchat.callback;

/**
 * Result of sending; uuid identifies the message.
 */
public interface SendMessageListener {
    void onSuccess(String uuid);
    void onFailed(String uuid, int code);
    void onException(String uuid, Throwable throwable);
}
