/*
 * Maps numeric printer and Bluetooth error codes to Chinese messages for display.
 */
package com.elmelix.bluetooth;

public class PrintStateCons {

    /**
     * Codes with no case of their own (for example 3, or 10 to 20) fall to the default and get the
     * same text as -1, so the result is never null.
     */
    public static String getErrorMessage(int msg_id) {
        String tip = null;
        switch (msg_id) {
            case -1:
                tip = "未知异常";
                break;
            case 0:
                tip = "不支持蓝牙";
                break;
            case 1:
                tip = "启动蓝牙失败";
                break;
            case 2:
                tip = "打开蓝牙端口失败";
                break;
            case 4:
                tip = "写入数据异常";
                break;
            case 5:
                tip = "无效蓝牙地址";
                break;
            case 6:
                tip = "建立连接失败";
                break;
            case 7:
                tip = "获取写操作异常";
                break;
            case 8:
                tip = "获取读操作异常";
                break;
            case 9:
                tip = "请检查打印机是否开启,并重新连接";
                break;
            // The 20s codes report printer hardware states such as an open cover, overheating, low
            // battery or no paper; they are listed out of numeric order, which does not affect the
            // switch.
            case 23:
                tip = "纸仓开盖";
                break;
            case 24:
                tip = "机芯过热";
                break;
            case 25:
                tip = "处于打印状态";
                break;
            case 26:
                tip = "纸仓库类型不匹配,请切换纸仓";
                break;
            case 21:
                tip = "电池电量低";
                break;
            case 22:
                tip = "纸仓缺纸";
                break;
            default:
                tip = "未知异常";
                break;
        }
        return tip;
    }
}
