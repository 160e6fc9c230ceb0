package com.sf.network.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * 检测网络是否开启.
     * 
     * @param context
     *            the context
     * @return true, if is network available
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        // Connected and available are both required. A null context or a failed lookup gives
        // false.
        return (info != null && info.isConnected() && info.isAvailable());
    }

    /**
     * Return the active network info.
     * 
     * @param paramContext
     *            the context
     * @return the active network info
     */
    public static NetworkInfo getActiveNetworkInfo(Context paramContext) {
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any Throwable from the lookup yields null.
            return localConnectivityManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
