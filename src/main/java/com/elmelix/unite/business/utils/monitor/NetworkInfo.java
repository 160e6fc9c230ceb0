package com.elmelix.unite.business.utils.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.elmelix.base.AppContext;

/**
 * 当前网络的状态与类型
 */
public class NetworkInfo {

    private static final NetworkInfo INSTANCE = new NetworkInfo();

    public static NetworkInfo getNetworkInfo() {
        return INSTANCE;
    }

    private android.net.NetworkInfo active() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 连接状态，例如 "CONNECTED"；无网络时为 "NONE"
     */
    public String getNetworkStatus() {
        android.net.NetworkInfo info = active();
        return info == null ? "NONE" : String.valueOf(info.getState());
    }

    /**
     * "WIFI"、"2G"/"3G"/"4G"/"5G"、"MOBILE"（未知制式）或 "NONE"
     */
    public String getNetworkType() {
        android.net.NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
