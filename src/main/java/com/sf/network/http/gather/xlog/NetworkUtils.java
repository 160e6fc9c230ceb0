package com.sf.network.http.gather.xlog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the event uploader, from the context handed in at start.
 */
public enum NetworkUtils {
    INSTANCE;

    private Context context;

    public void injectContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isNetworkAvailable() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
