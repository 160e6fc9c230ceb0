/*
 * Holds a scanned device's name, MAC address and raw advertisement bytes.
 */
package com.elmelix.scaler.bluetooth.portable;

public class ScanDevice {
    /**
     * 设备名称
     */
    public String devicename;
    /**
     * MAC地址
     */
    public String deviceaddr;
    /**
     * 广播数据
     */
    public byte[] scanRecord;
}
