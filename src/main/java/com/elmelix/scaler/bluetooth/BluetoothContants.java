/*
 * String keys and two int mode values for the Bluetooth scale settings, held as public static
 * final constants.
 */
package com.elmelix.scaler.bluetooth;

public class BluetoothContants {

    /**
     * 便携式adapter信息是否清除
     */
    public static final String BLUETOOTH_WEIGHT_OPEN = "bluetooth_weight_open";
    /**
     * 蓝牙检测是否开启key
     */
    public static final String BLUETOOTH_WEIGHT = "bluetooth_weight_key";
    /**
     * 所选蓝牙称设备名
     */
    public static final String BLUETOOTH_WEIGHT_NAME = "bluetooth_weight_name_key";
    /**
     * 蓝牙称检测方式
     */
    public static final String BLUETOOTH_WEIGHT_MODE = "bluetooth_weight_mode_key";
    /**
     * 便携式
     */
    public static final int BLUETOOTH_WEIGHT_PORTABLE_MODE = 1;
    /**
     * 台顶式
     */
    public static final int BLUETOOTH_WEIGHT_TABLE_TOP_MODE = 2;
}
