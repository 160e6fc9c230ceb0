package com.elmelix.sfchat.callback;

/**
 * Result of adding a friend.
 */
public interface AddFriendListener {
    void onSuccess();
    void onFailed(int code);
    void onException(Throwable exception);
}
