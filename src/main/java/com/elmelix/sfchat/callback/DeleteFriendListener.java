package com.elmelix.sfchat.callback;

/**
 * Result of removing a friend.
 */
public interface DeleteFriendListener {
    void onSuccess();
    void onFailed(int code);
    void onException(Throwable exception);
}
