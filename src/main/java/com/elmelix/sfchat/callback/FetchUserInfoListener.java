package com.elmelix.sfchat.callback;

/**
 * Profiles fetched, as a JSON array of NimUserBean ("" when none).
 */
public interface FetchUserInfoListener {
    void onSuccess(String nimUserInfos);
    void onFailed(int code);
    void onException(Throwable exception);
}
