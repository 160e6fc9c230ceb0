/*
 * A lazily created singleton that logs the state of the device's current connection. For Wi-Fi it
 * logs the SSID, link speed, RSSI and a bucketed level. For mobile data it checks for a SIM, logs
 * whether the network is LTE, and registers one listener that logs signal strength in dBm on each
 * change. Every lookup goes through the context stored on first creation, and any exception inside
 * logNetworkInfo ends in one generic log line.
 */
package com.sf.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.sf.mars.xlog.SfLog;

public class NetworkMonitor {
    /**
     * Set once by getInstance and never cleared.
     */
    private static NetworkMonitor instance = null;

    /**
     * The context from the first getInstance call, used for every system service lookup here.
     */
    private Context context;

    private PhoneStateListener signalListener;

    private NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored. Later calls return the same monitor whatever
     * context they pass.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    public void logNetworkInfo() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            try {
                NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
                // 检测当前网络状态
                if (activeInfo != null && activeInfo.isConnected()) {
                    String typeName = activeInfo.getTypeName();
                    // 判断 WiFi 信号强度或者蜂窝网络类型和信号强度
                    if (typeName.equalsIgnoreCase("WIFI")) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            //  获得信号强度值
                            int speed = wifiInfo.getRssi();
                            int level = wifiInfo.getLinkSpeed();
                            String ssid = wifiInfo.getSSID();
                            int MAX_WIFI_LEVEL = 6;
                            // calculateSignalLevel maps the RSSI onto 6 buckets, 0 to 5. For
                            // example, -70 dBm gives (-70 + 100) * 5 / 45 = 3.
                            int level1 = WifiManager.calculateSignalLevel(speed, MAX_WIFI_LEVEL);

                            SfLog.d("NetworkHandler", "We are connecting to " + ssid + " at " + level + "   " + "Mbps" + ". Strength : " + speed
                                    + ". Level: " + level1);
                        }
                    } else if (typeName.equalsIgnoreCase("MOBILE")) {
                        // With the SIM absent or in an unknown state, the method returns early and
                        // no signal listener is registered.
                        if (!hasSimCard(context)) {
                            SfLog.d("NetworkHandler", "getMobileNetworkSignal: no sim card");
                            return;
                        }
                        // Only LTE counts as 4G. Every other network type is logged as 2G.
                        boolean is4g = is4GNetwork(context);
                        if (is4g) {
                            SfLog.d("NetworkHandler", "We are connecting to 4G!");
                        } else {
                            SfLog.d("NetworkHandler", "We are connecting to 2G!");
                        }
                        // 获取蜂窝网络的信号强度监听
                        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (phoneManager != null) {
                            // A single listener is kept and registered again on each call, so it
                            // keeps logging on later signal changes without piling up.
                            if (signalListener == null) {
                                signalListener = new PhoneStateListener() {
                                    @Override
                                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                                        super.onSignalStrengthsChanged(signalStrength);
                                        // Converts the GSM ASU value to dBm with 2 * ASU - 113.
                                        // For example, ASU 20 gives -73 dBm.
                                        int level = (signalStrength.getGsmSignalStrength() * 2 - 113);
                                        SfLog.d("NetworkHandler", "Current mobileNetworkSignal：" + level + " dBm");
                                    }
                                };
                            }
                            phoneManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                        }
                    }
                } else {
                    SfLog.d("NetworkHandler", "There is no network connected!");
                }
            } catch (Exception e) {
                // Any exception from the lookups above is swallowed, and only this line is logged.
                SfLog.d("NetworkHandler", "Can not get the network log!");
            }
        }
    }

    private boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than absent or unknown, such as a PIN-locked SIM, counts as a SIM being
        // present.
        int simState = manager.getSimState();
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    private boolean is4GNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int current_network_speed = manager.getNetworkType();
        // True only for NETWORK_TYPE_LTE.
        return current_network_speed == TelephonyManager.NETWORK_TYPE_LTE;
    }
}
