/*
 * Keeps a per-URL connect timeout in seconds that grows after each timeout, shared across threads
 * through a static ConcurrentHashMap.
 */
package com.elmelix.unite.business.base.bean;

import android.text.TextUtils;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态调整连接超时时间
 * <p>
 * 逻辑说明：每次链接超时，链接时长增加 3 秒，最多到 16 秒，之后无修改
 */

public class DynTimeoutBean {

    public static final ConcurrentHashMap<String, Integer> timeContainer = new ConcurrentHashMap<>();

    public static void remove(String postOrGetUrl) {
        timeContainer.remove(postOrGetUrl);
    }

    /**
     * Stores the next value from the current one: 10 becomes 13, 12 becomes 15, and 13 or more
     * becomes 16. The log shows the value passed in, not the stored one.
     */
    public static void increaseConnectTime(String postOrGetUrl, int connectTime) {
        if (connectTime < 13) {
            timeContainer.put(postOrGetUrl, connectTime + 3);
        } else {
            timeContainer.put(postOrGetUrl, 16);
        }

        BusinessLogUtils.d("DynTimeoutBean-----\n url: %s\n connectTime: %d s\n ", postOrGetUrl, connectTime);
    }

    /**
     * Returns 0 for an empty URL or for a URL with no stored value.
     */
    public static int getConnectTime(String postOrGetUrl) {
        if (TextUtils.isEmpty(postOrGetUrl)) {
            return 0;
        }
        if (!timeContainer.containsKey(postOrGetUrl)) {
            return 0;
        }

        Integer time = timeContainer.get(postOrGetUrl);
        return time != null ? time : 0;
    }
}
