/*
 * Keeps one text line per msgid in a static concurrent map that CustomEventListener fills on
 * connection events. Lookups return "" instead of null for an empty key or a missing or empty
 * entry, and removal ignores an empty key.
 */
package okhttp3;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class IpUtils {

    public static final ConcurrentHashMap<String, String> ipInfos = new ConcurrentHashMap<>(128);

    public static void addIpInfo(String key, String info) {
        ipInfos.put(key, info);
    }

    public static String getIpInfos(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String info = ipInfos.get(key);
        return !TextUtils.isEmpty(info) ? info : "";
    }

    public static void removeIpInfo(String msgID) {
        if (TextUtils.isEmpty(msgID)) {
            return;
        }
        ipInfos.remove(msgID);
    }
}
