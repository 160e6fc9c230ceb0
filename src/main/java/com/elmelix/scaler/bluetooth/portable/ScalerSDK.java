/*
 * Thin front for WeightScale: the constructor creates one WeightScale for the given MAC address
 * and listener, and each public method forwards to the WeightScale method of the same name.
 */
package com.elmelix.scaler.bluetooth.portable;

import android.content.Context;

public class ScalerSDK {

    /**
     * Fixed for this object's life, so a different scale address needs a new ScalerSDK.
     */
    private final WeightScale scale;

    /**
     * 蓝牙称称重
     *
     * @param context          上下文
     * @param bleAddress       电子秤MAC地址
     * @param getBLEScaleDevice 将从此回调中获取实时重量、长宽高、等信息。
     */
    public ScalerSDK(Context context, String bleAddress, IBleDeviceListener getBLEScaleDevice) {
        // MAC地址
        scale = new WeightScale(context, bleAddress, getBLEScaleDevice);
    }

    /**
     * 开始扫描电子秤
     * 初始化蓝牙，并开始扫描，电子秤将通过{@link IBleDeviceListener#onGetBluetoothDevices(List)}返回。
     */
    public void startScan() {
        scale.startScan();
    }

    /**
     * 取消扫描
     */
    public void stopScan() {
        scale.stopScan();
    }

    /**
     * 连接电子秤，并开始获取重量，重量将通过{@link IBleDeviceListener#onBluetoothData(WeightBean)}返回
     */
    public void startWeigh() {
        scale.startWeigh();
    }

    /**
     * 取消获取电子秤重量
     */
    public void stopWeigh() {
        scale.stopWeigh();
    }
}
