/*
 * Base for weight readers: keeps the device, adapter and listener passed in and leaves starting
 * and stopping the scan to subclasses, which route each advertisement through the listener.
 */
package com.elmelix.scaler.bluetooth.weight;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 *  读取重量
 */
public abstract class ReadWeight {
    protected BluetoothDevice device;
    protected BluetoothAdapter adapter;
    protected IReadWeightListener iReadWeightListener;

    public ReadWeight(BluetoothDevice device, BluetoothAdapter adapter,
                      IReadWeightListener iReadWeightListener) {
        this.device = device;
        this.adapter = adapter;
        this.iReadWeightListener = iReadWeightListener;
    }

    public abstract void startReadWeight();

    public abstract void finishReadWeight();

    /**
     * Both subclasses call isMatchDevice for each advertisement, then call onWeight with the same
     * device, rssi and raw record bytes only when it returns true.
     */
    public interface IReadWeightListener {

        /**
         * 判断是否匹配设备，当高频率出现重量数据的时候，选择性处理。
         */
        boolean isMatchDevice(BluetoothDevice device, int rssi, byte[] scanRecord);

        /**
         * 获取重量数据，当设备判定返回为True 的时候，此方法会被调用。
         */
        void onWeight(BluetoothDevice device, int rssi, byte[] scanRecord);
    }
}
