package com.elmelix.next.lib.net.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmelix.base.AppContext;

/** Whether the system reports a connected network. */
public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetworkConnected() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
