/*
 * Holds the settings a MapLocationClient passes to its back end and helpers: locating mode,
 * per-state intervals, upload and Wi-Fi collection flags, environment, HTTP timeout and a Bundle
 * of extra request parameters. Most setters return this for chaining. The pack and locating
 * interval setters and setLocationMode ignore values outside their range and keep the previous
 * one, while the Wi-Fi interval and timeout setters store any value. The extras Bundle is
 * transient, so after Java deserialization it is null until getExtrasPara recreates it empty.
 */
package com.sf.lbs.api.location;

import android.os.Bundle;

import java.io.Serializable;

public class MapLocationClientOption implements Serializable {

    private static final long serialVersionUID = 8899566259014622149L;

    /**
     * The values 1 and 2 double as bit flags in isGPSProvider and isNetProvide, so mode 3 tests
     * true for both.
     */
    public static final int Mode_Device_Sensors = 1; // 设备传感器模式（仅GPS定位）
    public static final int Mode_Battery_Saving = 2; // 省电模式（只使用网络定位）
    public static final int Mode_High_Accuracy = 3; // 快速模式（高精度模式，GPS+网络）

    protected static final int Track_Mode_Single = 1;// 单点追踪模式
    protected static final int Track_Mode_Bat = 2;// 低电耗追踪模式

    /**
     * Only the constructor assigns this, always to Track_Mode_Bat; getTrackMode exposes it inside
     * the package.
     */
    private int trackMode;

    // 追踪打包间隔
    private long packInterval = 30 * 1000;

    // 追踪是否发送到LBS服务器，默认为true
    private boolean needSend = true;

    //运行环境
    private String env = "test";

    //压缩
    private boolean compress = true;

    //是否需要逆地理编码地址
    private boolean needAddress = false;

    //是否采集WIFI信息，默认为false
    private boolean collectWifi = false;

    //上传周边wifi数据间隔 默认是5分钟
    private int uploadWifiDataInterval = 5 * 60 * 1000;

    //刷新wifi列表间隔
    private int refreshWifiDataInterval = 3 * 60 * 1000;

    //定位的时候是否把附近wifi加到网络定位请求中
    private boolean locWifiExtra = false;

    //是否采集传感器类型数据
    private boolean isCollectSensorData = false;

    /**
     * 扩展参数
     */
    private transient Bundle extrasPara = new Bundle();

    /**
     * 定位间隔
     */
    private long interval = 30 * 1000;

    /**
     * 低频网络定位间隔
     */
    private long intervalNetStatic = 30 * 1000;

    /**
     * 高频网络定位间隔
     */
    private long intervalNetMove = 30 * 1000;

    /**
     * GPS intervals depend on motion state: 30 s while static and 5 s while moving by default,
     * each settable from 1 s to 10 min.
     */
    private long intervalGPStatic = 30 * 1000;
    private long intervalGPSMove = 5 * 1000;

    /**
     * LBS连接时超时时间
     */
    private long httpTimeOut;

    /**
     * Defaults to Mode_High_Accuracy, GPS plus network.
     */
    private int locationMode = 3;

    public MapLocationClientOption() {
        super();
        trackMode = Track_Mode_Bat;
        // httpTimeOut has no field initializer, so this 30000 ms is its default.
        this.httpTimeOut = 30000L;
    }

    /**
     * 设置环境
     *
     * @param env
     */
    public void setEnv(String env) {
        this.env = env;
    }

    /**
     * 获取环境
     *
     * @return
     */
    public String getEnv() {
        return env;
    }

    /**
     * 是生产环境
     */
    public void setIsProduct() {
        this.env = "pro";
    }

    protected boolean isProduct() {
        // Only the exact string "pro" counts, so setEnv("PRO") leaves isProduct false, as does the
        // default "test".
        return "pro".equals(env);
    }

    /**
     * 是否压缩(默认压缩)
     *
     * @return
     */
    public boolean isCompress() {
        return compress;
    }

    /**
     * 设置是否压缩
     *
     * @param compress
     * @return
     */
    public MapLocationClientOption setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * 是否发送到LBS Server(默认true)
     *
     * @return
     */
    public boolean isNeedSend() {
        return needSend;
    }

    /**
     * 设置是否发送到LBS Server
     *
     * @param needSend
     * @return
     */
    public MapLocationClientOption setNeedSend(boolean needSend) {
        this.needSend = needSend;
        return this;
    }

    protected int getTrackMode() {
        return trackMode;
    }

    /**
     * 获取追踪打包发送HTTP间隔，默认30000L
     *
     * @return
     */
    public long getPackInterval() {
        return packInterval;
    }

    /**
     * 设置追踪打包发送HTTP间隔，默认30000L
     *
     * @param packInterval 毫秒
     * @return
     */
    public MapLocationClientOption setPackInterval(long packInterval) {
        // Accepts 10 s to 10 min inclusive; setPackInterval(5000) is ignored and packInterval
        // stays 30000.
        if (packInterval >= 10 * 1000 && packInterval <= 10 * 60 * 1000) {
            this.packInterval = packInterval;
        }
        return this;
    }

    // 单次调用定位间隔
    public MapLocationClientOption setInterval(long interval) {
        // Within 1 s to 10 min it also overwrites both network intervals, so setInterval(60000)
        // sets interval, intervalNetMove and intervalNetStatic all to 60000; GPS intervals are
        // untouched.
        if (interval >= 1000 && interval <= 10 * 60 * 1000) {
            this.interval = interval;
            intervalNetMove = interval;
            intervalNetStatic = interval;
        }
        return this;
    }

    // 单次调用定位间隔
    protected MapLocationClientOption setIntervalEx(long interval) {
        // Same range as setInterval but changes only interval, leaving both network intervals as
        // they were.
        if (interval >= 1000 && interval <= 10 * 60 * 1000) {
            this.interval = interval;
        }
        return this;
    }

    /**
     * 设置是否开启收集Wifi数据,默认关闭
     *
     * @param collectWifi
     * @return
     */
    public MapLocationClientOption setCollectWifi(boolean collectWifi) {
        this.collectWifi = collectWifi;
        return this;
    }

    /**
     * 设置上传周边wifi数据间隔
     *
     * @param uploadWifiDataInterval
     * @return
     */
    public MapLocationClientOption setUploadWifiDataInterval(int uploadWifiDataInterval) {
        // No range check here, unlike the locating intervals.
        this.uploadWifiDataInterval = uploadWifiDataInterval;
        return this;
    }

    /**
     * 设置刷新wifi列表间隔
     *
     * @param refreshWifiDataInterval
     * @return
     */
    public MapLocationClientOption setRefreshWifiDataInterval(int refreshWifiDataInterval) {
        this.refreshWifiDataInterval = refreshWifiDataInterval;
        return this;
    }

    /**
     * 定位间隔
     *
     * @return
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 设置GPS静止时间定位间隔
     *
     * @param interval
     * @return
     */
    public MapLocationClientOption setGPStaticInterval(long interval) {
        // Out-of-range values such as 500 are dropped and the previous value is kept.
        if (interval >= 1000 && interval <= 10 * 60 * 1000) {
            this.intervalGPStatic = interval;
        }
        return this;
    }

    public MapLocationClientOption setGPSMoveInterval(long interval) {
        if (interval >= 1000 && interval <= 10 * 60 * 1000) {
            this.intervalGPSMove = interval;
        }
        return this;
    }

    public long getGPStaticInterval() {
        return intervalGPStatic;
    }

    public long getGPSMoveInterval() {
        return intervalGPSMove;
    }

    protected long getNetStaticInterval() {
        return intervalNetStatic;
    }

    protected long getNetMoveInterval() {
        return intervalNetMove;
    }

    /**
     * 设置HTTP超时时间
     *
     * @param httpTimeOut
     * @return
     */
    public MapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        // Any value is stored, including zero or negative ones.
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    /**
     * 获取HTTP超时时间
     *
     * @return
     */
    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    /**
     * 获取定位模式
     *
     * @return
     */
    public int getLocationMode() {
        return locationMode;
    }

    /**
     * 设置定位模式
     *
     * @param locationMode
     * @return
     */
    public MapLocationClientOption setLocationMode(int locationMode) {
        // Only 1, 2 or 3 are accepted; setLocationMode(4) keeps the current mode.
        if (locationMode == Mode_Device_Sensors) {
            this.locationMode = locationMode;
        } else if (locationMode == Mode_Battery_Saving) {
            this.locationMode = locationMode;
        } else if (locationMode == Mode_High_Accuracy) {
            this.locationMode = locationMode;
        }
        return this;
    }

    public boolean getCollectWifi() {
        return this.collectWifi;
    }

    public int getUploadWifiDataInterval() {
        return this.uploadWifiDataInterval;
    }

    public int getRefreshWifiDataInterval() {
        return this.refreshWifiDataInterval;
    }

    /**
     * 判断webgps是否为GPS
     *
     * @param iWebgps
     * @return
     */
    public static boolean isGPSProvider(int iWebgps) {
        // Tests the low bit of a provider value: 1 or 3 give true, 2 gives false.
        return (iWebgps & Mode_Device_Sensors) > 0;
    }

    /**
     * 判断是否为网络定位
     *
     * @param iWebgps
     * @return
     */
    public static boolean isNetProvide(int iWebgps) {
        // Tests the second bit: 2 or 3 give true, 1 gives false.
        return (iWebgps & Mode_Battery_Saving) > 0;
    }

    /**
     * 获取扩展参数
     *
     * @return
     */
    public Bundle getExtrasPara() {
        // Needed because the transient field is not restored on deserialization. The live Bundle
        // is returned, so the "v" and "k" that MapLocationClient writes land in this option.
        if (extrasPara == null) {
            extrasPara = new Bundle();
        }
        return extrasPara;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * 是否为省电模式
     *
     * @return
     */
    public boolean inBatterySavingMode() {
        // True only for mode 2; mode 3 is not counted even though it also uses the network.
        return this.locationMode == Mode_Battery_Saving;
    }

    public boolean isLocWifiExtra() {
        return locWifiExtra;
    }

    public void setLocWifiExtra(boolean locWifiExtra) {
        this.locWifiExtra = locWifiExtra;
    }

    public boolean isCollectSensorData() {
        return isCollectSensorData;
    }

    public void setIsCollectSensorData(boolean isCollectSensorData) {
        this.isCollectSensorData = isCollectSensorData;
    }

}
