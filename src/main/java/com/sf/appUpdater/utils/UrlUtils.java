package com.sf.appUpdater.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 地址判断
 */
public class UrlUtils {

    /** http或https地址且带主机名 */
    public static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
