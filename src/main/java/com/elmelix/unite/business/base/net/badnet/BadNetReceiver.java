/*
 * Receives connectivity broadcasts and republishes the current state through NetworkStatusEmitter.
 * It posts true when an active network exists and reports itself available, and false otherwise.
 * The state is read from the application context's ConnectivityManager, not from the broadcast
 * intent.
 */
package com.elmelix.unite.business.base.net.badnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;

/**
 * description: 网络环境广播监听器
 */

public class BadNetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A missing active network counts as disconnected, so that case posts false.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isAvailable();
        if (isConnected) {
            // 通知网络已连接
            NetworkStatusEmitter.getInstance().postNetworkStatus(true, "网络可用");
        } else {
            // 通知网络已断开
            NetworkStatusEmitter.getInstance().postNetworkStatus(false, "网络连接不可用");
        }
    }

}
