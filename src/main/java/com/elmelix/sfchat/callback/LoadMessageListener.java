package com.elmelix.sfchat.callback;

/**
 * History of a conversation, as a JSON array of ReceiveMessageBean ("" when none).
 */
public interface LoadMessageListener {
    void queryMessageListEx(String messages);
    void onFailed(int code);
    void onException(Throwable exception);
}
