/*
 * Plain holder of one scale's readings and connection state in public fields, with a toString that
 * prints every field.
 */
package com.elmelix.scaler.bluetooth.portable;

public class ScaleDevice {
    public String devicename;// 机器编码
    public String deviceaddr;// 工牌号
    public float scalevalue;// 实时重量
    public float sumvalue;// 累计重量
    public float realCM;// 实际临边（最长边），单位：毫米
    public float longCM;// 长边，单位：毫米
    public float wideCM;// 宽边，单位：毫米
    public float highCM;// 高边，单位：毫米
    /**
     * A boxed Long, so it is null until assigned and then prints as null.
     */
    public Long mtime;// 时间搓
    /**
     * deviceType and state_ble hold the int codes listed in their comments; nothing here checks
     * the range.
     */
    public int deviceType;// 设备类型(0 台顶式或具有长宽高信息类设备，1 便携式或只具有重量类设备)
    public int state_ble;// 设备连接状态[0未连接，1已连接]

    @Override
    public String toString() {
        return "ScaleDevice{" +
                "devicename='" + devicename + '\'' +
                ", deviceaddr='" + deviceaddr + '\'' +
                ", scalevalue=" + scalevalue +
                ", sumvalue=" + sumvalue +
                ", realCM=" + realCM +
                ", longCM=" + longCM +
                ", wideCM=" + wideCM +
                ", highCM=" + highCM +
                ", mtime=" + mtime +
                ", deviceType=" + deviceType +
                ", state_ble=" + state_ble +
                '}';
    }
}
