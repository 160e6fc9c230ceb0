package com.sf.network.http.fallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sf.network.http.utils.NetWorkUtil;

/** Picks the hosts again when the device comes back online. */
public class NetWorkReceiver extends BroadcastReceiver {

    private static NetWorkReceiver sReceiver;

    public static synchronized void registerReceiver(Context context) {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new NetWorkReceiver();
        context.getApplicationContext().registerReceiver(sReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetWorkUtil.isNetworkConnected(context)) {
            FallbackManager.getInstance().update();
        }
    }
}
