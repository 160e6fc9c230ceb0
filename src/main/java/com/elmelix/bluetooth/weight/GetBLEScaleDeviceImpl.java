/*
 * Fans out portable-scale events to every registered WeightDeviceListener in list order. Device
 * lists go to onGetSmallBluetoothDevices, readings to onGetDeskWeight, and state changes to
 * onBluetoothState.
 */
package com.elmelix.bluetooth.weight;

import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.scaler.bluetooth.WeightBean;
import com.elmelix.scaler.bluetooth.portable.IBleDeviceListener;

import java.util.ArrayList;
import java.util.List;

public class GetBLEScaleDeviceImpl implements IBleDeviceListener {

    /**
     * 操作状态监听列表
     */
    private final List<WeightDeviceListener> weightDeviceListenerList = new ArrayList<>();

    /**
     * 构造函数 传入操作监听列表
     *
     * @param listener listener
     */
    public GetBLEScaleDeviceImpl(List<WeightDeviceListener> listener) {
        // Copies the references into this object's own list, so listeners added to the caller's
        // list afterwards are not notified; a null list throws here.
        weightDeviceListenerList.addAll(listener);
    }

    /**
     * 获取小型的称的列表
     *
     * @param weightBeans weightBeans
     */
    @Override
    public void onGetBluetoothDevices(List<WeightBean> weightBeans) {
        BluetoothLog.d("[获取便携式蓝牙秤集][onGetBluetoothDevices]");
        // Every listener receives the same list instance it was given, not a copy.
        for (WeightDeviceListener listener : weightDeviceListenerList) {
            listener.onGetSmallBluetoothDevices(weightBeans);
        }
    }

    /**
     * 获取小型的称
     *
     * @param weightBean bean
     */
    @Override
    public void onBluetoothData(WeightBean weightBean) {
        BluetoothLog.d("[获取便携式蓝牙秤][onGetBluetoothDevice]: "+weightBean);
        for (WeightDeviceListener listener : weightDeviceListenerList) {
            // Portable-scale readings reach listeners through onGetDeskWeight, carrying the
            // incoming bean itself.
            listener.onGetDeskWeight(weightBean);
        }
    }

    /**
     * 便携式蓝牙秤状态
     *
     * @param weightBean weightBean
     * @param state state
     */
    @Override
    public void onBluetoothState(WeightBean weightBean,int state) {

        BluetoothLog.d("[便携式蓝牙秤状态][onBluetoothState][state = %d]",state);
        for (WeightDeviceListener listener : weightDeviceListenerList) {
            listener.onBluetoothState(weightBean,state);
        }
    }

}
