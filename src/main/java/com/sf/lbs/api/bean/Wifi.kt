/*
 * Immutable record of one Wi-Fi access point: its identifiers, signal strength, connection state,
 * timestamp, band and channel.
 */
package com.sf.lbs.api.bean

data class Wifi(
        val bssid: String,
        /**
         * 信号强度
         */
        val rssi: Int,
        val ssid: String,
        /**用该WiFi进行过网络活动（上网）*/
        val connectState: Int,
        /**数据更新时间戳*/
        val timeStamp: String,
        val band: Int,
        val channel: Int) {
}
