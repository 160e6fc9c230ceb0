package com.elmelix.scaler.bluetooth.portable;

import com.elmelix.scaler.bluetooth.WeightBean;

import java.util.List;

/**
 * WeightScale passes its own live device list on every match, so copy it before keeping it.
 */
public interface IBleDeviceListener {
    /**
     * Success is 10000, not 0, despite the name.
     */
    int CODE_SUCCESS_0 = 10000;//成功
    int CODE_ERROR_10001 = 10001;//请打开蓝牙秤连接状态
    int CODE_ERROR_10002 = 10002; //连接失败
    int CODE_ERROR_10003 = 10003;//连接蓝牙秤异常
    int CODE_ERROR_20000 = 20000;//异常

    /**
     * 获取到的可用蓝牙称列表
     *
     * @param devices
     */
    void onGetBluetoothDevices(List<WeightBean> devices);

    /**
     * 搜索结束
     */
    default void discoveryFinished() {
    }

    /**
     * 获取到的实时重量、长、宽、高、实际（最长）边等信息
     *
     * @param weightBean 实时重量、长、宽、高、实际（最长）边等信息
     */
    void onBluetoothData(WeightBean weightBean);

    /**
     * 连接状态
     *
     * @param weightBean 称的基本信息，用来区别多种称
     * @param state      连接状态码
     */
    void onBluetoothState(WeightBean weightBean, int state);

}
