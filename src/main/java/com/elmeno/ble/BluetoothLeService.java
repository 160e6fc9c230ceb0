package com.elmeno.ble;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 工牌蓝牙连接服务：记录配对成功的设备地址，以及该连接是否由扫码配对发起
 */
public class BluetoothLeService extends Service {

    /** 已连接（配对）的设备地址 */
    public static String connectedmac;
    /** 连接由扫码配对发起 */
    public static boolean connectFromScan;

    public static void setConnectedmac(String mac) {
        connectedmac = mac;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
