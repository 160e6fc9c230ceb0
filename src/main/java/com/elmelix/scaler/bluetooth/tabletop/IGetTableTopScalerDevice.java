/*
 * Callbacks a table-top Bluetooth scale client implements: the devices found, the end of a search,
 * Bluetooth being unsupported or failing to turn on, weighing failures, weight readings and
 * connection status codes.
 */
package com.elmelix.scaler.bluetooth.tabletop;

import com.elmelix.scaler.bluetooth.WeightBean;

import java.util.List;

public interface IGetTableTopScalerDevice {

  /**
   * 获取台式蓝牙秤结果
   *
   * @param devices  当前所有台式蓝牙秤设备
   */
  void onGetBluetoothDevices(List<TableTopScalerDevice> devices);

  /**
   * 搜索台式蓝牙秤结束
   */
  void discoveryFinished();

  /**
   * 不支持蓝牙
   */
  void onNotSupportBT();

  /**
   * 蓝牙打开失败
   */
  void onFailOpenBT();

  /**
   * 蓝牙秤称重数据失败
   */
  void onFailBTScalerWeight();

  /**
   * 获取秤数据
   */
  void onGetWeight(WeightBean weightBean);

  /**
   * 设备连接状态
   */
  void onBluetoothState(int status);
}
