package com.elmelix.unite.h5platform;

/**
 * 与打印相关的JSBridge回调
 */
public interface IPrinterBluetoothCallBack {
    /**
     * 蓝牙打印
     * @param content 要打印的内容
     * @param printerMacAddr 打印机蓝牙设备mac地址
     */
    void bluetoothPrint(String content, String printerMacAddr);
    /**
     * 搜索可连接的蓝牙打印机，并自动连接上一次使用的蓝牙打印机
     */
    void searchBluetoothPrinters();
}
