/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
