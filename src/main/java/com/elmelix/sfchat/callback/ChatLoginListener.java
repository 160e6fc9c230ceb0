package com.elmelix.sfchat.callback;

/**
 * Result of the chat login; onSuccess receives the login info as JSON.
 */
public interface ChatLoginListener {
    void onSuccess(String info);
    void onFailed(int code);
    void onException(Throwable exception);
}
