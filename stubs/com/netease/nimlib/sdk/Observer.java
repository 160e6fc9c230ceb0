/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
