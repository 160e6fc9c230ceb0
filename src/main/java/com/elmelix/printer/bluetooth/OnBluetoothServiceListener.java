/*
 * Defines the status codes and callbacks through which Bluetooth printing reports back. Codes -1
 * to 10 describe adapter, connection and data transfer outcomes. Codes 21 to 26 are printer
 * hardware conditions that BluetoothUtils.filterState derives from the printer's status bits, and
 * BluetoothUtils.getSpPrinterTips maps most codes to user text.
 */
package com.elmelix.printer.bluetooth;

/**
 * Interface constants are implicitly public static final, which lets them serve as switch case
 * labels, as getSpPrinterTips uses them.
 */
public interface OnBluetoothServiceListener {

    /**
     * SP系列蓝牙设备不支持
     */
    int STATE_UNABLE_SUPPORT_BT = 0;
    /**
     * SP系列蓝牙操作启动开启失败
     */
    int STATE_START_FAIL = 1;
    /**
     * SP系列蓝牙端口打开获取失败
     */
    int STATE_OPEN_FAIL = 2;
    /**
     * SP蓝牙写操作数据成功
     */
    int STATE_SUCCESS = 3;
    /**
     * SP系列蓝牙写操作获取失败
     */
    int STATE_WRITE_FAIL = 4;
    /**
     * 蓝牙地址无效
     */
    int INVALID_BLUETOOTH_ADDRESS = 5;
    /**
     * 获取建立连接失败
     */
    int CREATE_CONNECT_FAIL = 6;
    /**
     * 获取写操作异常
     */
    int GET_OUTPUTSTREAM_EXCEPTION = 7;
    /**
     * 获取读操作异常
     */
    int GET_INPUTSTREAM_EXCEPTION = 8;
    /**
     * 打印机未启动
     */
    int PRINTER_IS_NOT_START = 9;
    /**
     * 未知异常
     */
    int UNKNOWN_EXCEPTION = -1;
    /**
     * 已经连接蓝牙
     */
    int STATE_CONNECTED = 10;

    /**
     * 低电压
     */
    int LOW_BATTERY = 21;
    /**
     * 缺纸
     */
    int WAREHOUSE_NO_PAPER = 22;
    /**
     * 纸仓开盖
     */
    int WAREHOUSE_NOT_CLOSED = 23;
    /**
     * 机芯过热
     */
    int MOVEMENT_IS_OVERHEATING = 24;
    /**
     * 处于打印状态
     */
    int IN_PRINT_STATE = 25;
    /**
     * 纸仓库类型和发送指令类型不匹配
     */
    int PAPER_TYPE_OF_INVOICES_IS_ERROR = 26;

    /**
     * 打印状态
     */
    void onPrintState(int stateCode);

    /**
     * 打印结果
     */
    void onPrintCompleteState(int finishCode, boolean printerRecovery);

    /**
     * 打印进度更新
     */
    void onPrintProgressUpdate(int currentProgress, int max, int successNum, int failureNum, String errorBarcode,
                                String errorOrderNo, String errorDesc);
}
