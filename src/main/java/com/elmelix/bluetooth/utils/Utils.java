/*
 * Maps a numeric print or connection status code to a message for the user.
 */
package com.elmelix.bluetooth.utils;

public class Utils {
    public static String getErrorMsg(int code) {
        // Any negative code returns the print-failure message before the switch is reached.
        if (code < 0) {
            return "打印失败";

        }
        switch (code) {
            case 0:
                return "不支持蓝牙";
            case 1:
                return "启动蓝牙失败";
            case 2:
                return "打开蓝牙端口失败";
            // Code 3 reports print success, so not every code here is an error.
            case 3:
                return "打印成功";
            case 4:
                return "写入数据异常";
            case 5:
                return "无效蓝牙地址";
            case 6:
                return "建立连接失败";
            case 7:
                return "获取写操作异常";
            case 8:
                return "获取读操作异常";
            case 9:
                return "请检查打印机是否开启,并重新连接";
            case 10:
                return "连接成功";
            case 21:
                return "电池电量低";
            case 22:
                return "纸仓缺纸";
            case 23:
                return "纸仓开盖";
            case 24:
                return "机芯过热";
            case 25:
                return "处于打印状态";
            case 26:
                return "纸仓库类型不匹配,请切换纸仓";
            // Codes without a case, such as 11 through 20 or anything above 26, get the
            // unknown-error message; for example, getErrorMsg(15) lands here.
            default:
                return "未知异常";
        }
    }
}
