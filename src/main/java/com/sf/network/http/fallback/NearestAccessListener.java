package com.sf.network.http.fallback;

/** Answer of the nearest-access-point lookup. */
public interface NearestAccessListener {

    void onSuccess(String host);

    void onFail(String msg, int resultCode);
}
