/*
 * Tracks the device's active network in static fields and calls BaseEvent.onNetworkChange when
 * connectivity is lost or the network changes. init must run first: it stores the context that
 * isNetworkAvailable uses, takes a snapshot of the current network and Wi-Fi details, and
 * registers one shared receiver for connectivity broadcasts. Each broadcast reads the active
 * NetworkInfo and passes it to onNetworkStateChanged. That method uses the connected flag to
 * report a drop once, and hasNetworkChanged to decide whether a connected network differs from the
 * stored snapshot.
 */
package com.tencent.mars.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.sf.mars.BaseEvent;
import com.sf.mars.xlog.SfLog;
import com.sf.util.NetworkUtil;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    private static Context appContext;
    private static NetWorkChangeReceiver instance;
    /**
     * Snapshot that hasNetworkChanged compares against; set to null when the network goes down and
     * replaced whenever a change is reported.
     */
    public static NetworkInfo activeNetworkInfo = null;
    /**
     * Filled only for Wi-Fi; a reported change to a non-Wi-Fi network clears it.
     */
    public static WifiInfo wifiInfo = null;
    /**
     * Starts true, so the first non-connected state after startup is reported.
     */
    public static boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (context == null || intent == null) {
                return;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            // A failed lookup is logged and treated as no active network, which
            // onNetworkStateChanged reports as a change.
            try {
                info = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                SfLog.d("NetWorkChangeReceiver","onReceive: error: %s",e.getMessage());
            }

            onNetworkStateChanged(context, info);
        }
    }

    public static void init(Context context) {
        appContext = context;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            SfLog.d("NetWorkChangeReceiver","init: error: %s",e.getMessage());
        }

        if (activeNetworkInfo != null) {
            boolean isWifi = (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
            if (isWifi) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiInfo = wifiManager.getConnectionInfo();
            }
        }

        // The single instance is reused, so calling init again unregisters it from the given
        // context before registering it anew.
        if (instance == null) {
            instance = new NetWorkChangeReceiver();
        } else {
            context.unregisterReceiver(instance);
        }

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        context.registerReceiver(instance, mIntentFilter);
    }

    public static boolean isNetworkAvailable() {
        // Depends on appContext, which only init assigns.
        return NetworkUtil.isNetworkAvailable(appContext);
    }

    public void onNetworkStateChanged(Context context, NetworkInfo info) {
        // No active network is reported every time, without consulting or updating connected.
        if (info == null) {
            activeNetworkInfo = null;
            wifiInfo = null;
            BaseEvent.onNetworkChange();
        } else {
            NetworkInfo.DetailedState state = info.getDetailedState();
            // Any state other than CONNECTED, such as CONNECTING, counts as down, and the event
            // fires only on the first such report after being connected.
            if (state != NetworkInfo.DetailedState.CONNECTED) {
                if (connected) {
                    activeNetworkInfo = null;
                    wifiInfo = null;
                    BaseEvent.onNetworkChange();
                }
                connected = false;
            } else {
                // While connected, an event fires only when hasNetworkChanged sees a different
                // network; that call also updates the snapshot.
                if (hasNetworkChanged(context, info)) {
                    BaseEvent.onNetworkChange();
                }
                connected = true;
            }
        }
    }

    public boolean hasNetworkChanged(Context context, NetworkInfo info) {
        boolean isWifi = (info.getType() == ConnectivityManager.TYPE_WIFI);
        if (isWifi) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo currwifiInfo = wifiManager.getConnectionInfo();
            // With either Wi-Fi snapshot missing, the network counts as changed and the snapshot
            // is replaced.
            if (currwifiInfo == null || wifiInfo == null) {
                wifiInfo = currwifiInfo;
                activeNetworkInfo = info;
                return true;
            }

            String prebssid = wifiInfo.getBSSID();
            String currbssid = currwifiInfo.getBSSID();

            String preSSID = wifiInfo.getSSID();
            String currSSID = currwifiInfo.getSSID();

            int preId = wifiInfo.getNetworkId();
            int currId = currwifiInfo.getNetworkId();

            // Wi-Fi counts as unchanged only when BSSID, SSID and network ID all match, with two
            // nulls treated as equal; for example, the same SSID and BSSID with network ID 3 and
            // then 5 reports a change.
            if (prebssid == null) {
                if (currbssid == null) {
                    if (preSSID != null) {
                        if (preSSID.equals(currSSID) && preId == currId) {
                            return false;
                        }
                    } else {
                        if (currSSID == null && preId == currId) {
                            return false;
                        }
                    }
                }
            } else {
                if (prebssid.equals(currbssid)) {
                    if (preSSID != null) {
                        if (preSSID.equals(currSSID) && preId == currId) {
                            return false;
                        }
                    } else {
                        if (currSSID == null && preId == currId) {
                            return false;
                        }
                    }
                }
            }

            wifiInfo = currwifiInfo;
            activeNetworkInfo = info;
            return true;
        }

        // Other networks must match in type, subtype and extra info, again treating two null extra
        // infos as equal; a missing previous snapshot, or only one null extra info, counts as a
        // change.
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getExtraInfo() != null && info.getExtraInfo() != null) {
                if (activeNetworkInfo.getExtraInfo().equals(info.getExtraInfo()) && activeNetworkInfo.getSubtype() == info.getSubtype() && activeNetworkInfo.getType() == info.getType()) {
                    return false;
                }
            } else if (activeNetworkInfo.getExtraInfo() == null && info.getExtraInfo() == null
                    && activeNetworkInfo.getSubtype() == info.getSubtype() && activeNetworkInfo.getType() == info.getType()) {
                Log.w("NetWorkChangeReceiver", "Same Network, do not NetworkChanged");
                return false;
            }
        }

        // Clears the Wi-Fi snapshot, so a later return to Wi-Fi compares against null and is
        // reported as a change.
        wifiInfo = null;
        activeNetworkInfo = info;
        return true;
    }
}
