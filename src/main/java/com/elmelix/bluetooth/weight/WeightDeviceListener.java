package com.elmelix.bluetooth.weight;

import com.elmelix.scaler.bluetooth.WeightBean;

import java.util.List;

/**
 * 称的设备信息获取回调
 */
public interface WeightDeviceListener {

    /**
     * 获取到台秤/卷尺
     */
    void onGetDeskBluetoothDevices(List<WeightBean> weightBeans);

    /**
     * 获取到台秤/卷尺的重量
     *
     * @param weightBean 重量的信息
     */
    void onGetDeskWeight(WeightBean weightBean);

    /**
     * 获取到蓝牙分体秤
     */
    void onGetSmallBluetoothDevices(List<WeightBean> weightBeans);

    /**
     * 便携式蓝牙秤状态
     */
    void onBluetoothState(WeightBean bean, int state);
}
