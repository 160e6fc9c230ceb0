/*
 * Watches connectivity broadcasts and re-runs CasLoginSdk device-fingerprint initialization when
 * the network changes, but only while the fgDeviceId read from the app's own content provider
 * counts as empty under CasLoginTaskHandlerNew.deviceIdIsEmpty. init stores a baseline network,
 * plus Wi-Fi details when on Wi-Fi, in static fields and registers one shared receiver instance.
 * onReceive hands the current active network to checkConnInfo, which splits the no-network,
 * not-connected and connected cases. isNetworkChange compares against the stored baseline and
 * replaces it when they differ. All state is static, and mContext is set only by init, which
 * registers the receiver.
 */
package com.solrodor.sdk_login.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.solrodor.sdk_login.service.impl.CasLoginSdk;

/**
 * 网络状态变化的类
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";
    /**
     * Single shared instance, kept so that a repeated init unregisters it before registering it
     * again.
     */
    private static NetworkChangeReceiver receiver;
    /**
     * Context from the latest init; checkConnInfo uses it for the package name and the content
     * resolver.
     */
    private static Context mContext;
    public static NetworkInfo lastActiveNetworkInfo = null;
    public static WifiInfo lastWifiInfo = null;
    /**
     * Starts true, so the first event that reports a not-connected state triggers a
     * re-initialization.
     */
    public static boolean lastConnected = true;

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Skips the sticky broadcast that is delivered right on registration, because init has
        // already captured that state.
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (context == null || intent == null)
                return;

            NetworkInfo activeNetInfo = null;
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // If this throws, activeNetInfo stays null and checkConnInfo treats it as "no
            // network", which clears the baseline and re-initializes.
            try {
                activeNetInfo = mgr.getActiveNetworkInfo();
            } catch (Exception e) {
                Log.e(TAG, "onReceive: e: " +  e);
            }
            checkConnInfo(activeNetInfo);
        }
    }

    public static void init(Context context) {
        mContext =context;
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkChangeReceiver.lastActiveNetworkInfo = mgr.getActiveNetworkInfo();
        } catch (Exception e) {
            Log.e(TAG, "init: error: " +  e);
        }

        // Wi-Fi details are captured only when the active network is Wi-Fi; otherwise lastWifiInfo
        // keeps its previous value.
        if (lastActiveNetworkInfo != null) {
            boolean isWifi = (lastActiveNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
            if (isWifi) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                lastWifiInfo = wifiManager.getConnectionInfo();
            }
        }

        // The first call creates the receiver; later calls unregister the old registration on this
        // context first, and any failure there is only logged.
        if (null == receiver) {
            receiver = new NetworkChangeReceiver();
        } else {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e(TAG, "init: e: " + e.getMessage() );
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Decides whether to re-run initDeviceFinger, and keeps the static baseline and lastConnected
     * in step with the network events it sees.
     */
    public void checkConnInfo(NetworkInfo activeNetInfo) {
        // The authority is the app's package name plus ".login.provider", so the query reads this
        // app's own provider.
        Uri uri = Uri.parse("content://" + mContext.getPackageName() + ".login.provider/fgDeviceId");
        Log.e(TAG, "checkConnInfo: uri: " + uri);

        Cursor testDeviceIdCursor = null;
        String fgDeviceId = "";
        testDeviceIdCursor = mContext.getContentResolver().query(uri,
                new String[]{"_id", "name", "fgDeviceId"}, null, null, null);
        if (testDeviceIdCursor != null) {
            // Only the last row's fgDeviceId is kept; with no rows or a null cursor it stays "",
            // which is then passed to deviceIdIsEmpty.
            while (testDeviceIdCursor.moveToNext()) {
                int id = testDeviceIdCursor.getInt(0);
                String name = testDeviceIdCursor.getString(1);
                fgDeviceId = testDeviceIdCursor.getString(2);
                Log.e(TAG, "checkConnInfo: id: " + id + " name: " + name + " fgDeviceId: " + fgDeviceId);
            }
            testDeviceIdCursor.close();
        }
        //deviceId 不为空的情况，不初始化
        if (!CasLoginTaskHandlerNew.deviceIdIsEmpty(fgDeviceId)) {
            return;
        }

        // No active network: re-initializes on every such event, without the lastConnected guard,
        // and leaves lastConnected unchanged.
        if (activeNetInfo == null) {
            lastActiveNetworkInfo = null;
            lastWifiInfo = null;
            Log.e(TAG, "checkConnInfo: ========================>1");
            CasLoginSdk.getInstance().initDeviceFinger();
            return;
        }

        if (activeNetInfo.getDetailedState()
                != NetworkInfo.DetailedState.CONNECTED) {
            // 从已连接变为未连接时，清空上次的网络信息并重新初始化
            if (lastConnected) {
                lastActiveNetworkInfo = null;
                lastWifiInfo = null;
                Log.e(TAG, "checkConnInfo: ========================>2");
                CasLoginSdk.getInstance().initDeviceFinger();
            }
            // Later not-connected events do nothing until a CONNECTED event sets the flag back to
            // true.
            lastConnected = false;
            return;
        }
        // Connected: re-initializes only when the network differs from the stored baseline.
        if (isNetworkChange(mContext, activeNetInfo)) {
            Log.e(TAG, "checkConnInfo: ========================>3");
            CasLoginSdk.getInstance().initDeviceFinger();
        }
        lastConnected = true;
    }

    /**
     * Returns false when activeNetInfo matches the baseline. When it returns true, it also stores
     * activeNetInfo as the new baseline, and on Wi-Fi it stores the current WifiInfo as well.
     */
    public boolean isNetworkChange(Context context, NetworkInfo activeNetInfo) {
        boolean isWifi = activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;

        // 判断网络变化情况
        if (isWifi) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wifiManager.getConnectionInfo();
            // If either WifiInfo is null, the network counts as changed and the baseline is
            // overwritten.
            if (wi != null && lastWifiInfo != null) {
                /**
                 * 两种情况认为wifi没有发生变化：
                 * 1.wi.bssid与lastWifiInfo的bssid都不为null，而且两个bssid相同，还有wifi的ssid和connect的netid也相同
                 * 2.wi.bssid与lastWifiInfo的bssid都为null，而且连接wifi的ssid和connetc的netid也相同
                 */
                String lastBSSID = lastWifiInfo.getBSSID();
                String currentBSSID = wi.getBSSID();
                String lastSSID = lastWifiInfo.getSSID();
                String currentSSID = wi.getSSID();
                int lastNetworkId = lastWifiInfo.getNetworkId();
                int currentNetworkId = wi.getNetworkId();

                // Example: BSSIDs and SSIDs are equal but network ids are 3 and 4, so no branch
                // returns false and a change is reported.
                if (null != lastBSSID) {
                    if (lastBSSID.equals(currentBSSID)) {
                        if (null != lastSSID) {
                            if (lastSSID.equals(currentSSID) && lastNetworkId == currentNetworkId) {
                                return false;
                            }
                        } else if (currentSSID == null && lastNetworkId == currentNetworkId) {
                            return false;
                        }
                    }
                } else {
                    if (currentBSSID == null) {
                        if (null != lastSSID) {
                            if (lastSSID.equals(currentSSID) && lastNetworkId == currentNetworkId) {
                                return false;
                            }
                        } else if (currentSSID == null && lastNetworkId == currentNetworkId) {
                            return false;
                        }
                    }
                }
            }
            lastWifiInfo = wi;
        } else {
            // Non-Wi-Fi networks match when type and subtype are equal and extra info is either
            // equal or null on both sides; a null baseline always counts as a change.
            if (lastActiveNetworkInfo != null && lastActiveNetworkInfo.getExtraInfo() != null
                    && activeNetInfo.getExtraInfo() != null
                    && lastActiveNetworkInfo.getExtraInfo().equals(activeNetInfo.getExtraInfo())
                    && lastActiveNetworkInfo.getSubtype() == activeNetInfo.getSubtype()
                    && lastActiveNetworkInfo.getType() == activeNetInfo.getType()) {
                return false;
            } else if (lastActiveNetworkInfo != null && lastActiveNetworkInfo.getExtraInfo() == null
                    && activeNetInfo.getExtraInfo() == null
                    && lastActiveNetworkInfo.getSubtype() == activeNetInfo.getSubtype()
                    && lastActiveNetworkInfo.getType() == activeNetInfo.getType()) {
                Log.w(TAG, "Same Network, do not NetworkChanged");
                return false;
            }
        }
        // Also reached on the Wi-Fi path, so the general baseline tracks Wi-Fi too.
        lastActiveNetworkInfo = activeNetInfo;
        return true;
    }
}
