/*
 * Holds a snapshot of device, SIM, display and locale details, collected once in the constructor
 * through DeviceInfoUtil and exposed through getters. toString serializes it with JsonUtil, which
 * reads each field through the getter named after it, so the getters double as the JSON mapping.
 */
package com.sf.network.info;

import android.content.Context;

import java.util.Locale;

/**
 * DeviceInfo
 */
public class DeviceInfo {
    private String imei;
    private String imsi;
    private String wifiMacAddress;
    private String sdkVersion;
    private int sdkInt;
    private String codename;
    private String screenSize;
    private String brand;
    private String deviceId;
    private String cpuAbi;
    private String cpuAbi2;
    private String language;
    private String simOperatorName;
    private String simOperator;
    private String simCountryIso;
    private String simOperatorNameAlt;

    /**
     * Every value is read once here, so later changes on the device are not reflected. IMEI, IMSI
     * and Wi-Fi MAC come back empty without their permissions. The SIM getters in DeviceInfoUtil
     * have no try/catch, so any exception from them propagates out of this constructor.
     */
    public DeviceInfo(Context mContext) {
        imei = DeviceInfoUtil.getImei(mContext);
        imsi = DeviceInfoUtil.getImsi(mContext);
        wifiMacAddress = DeviceInfoUtil.getWifiMacAddress(mContext);
        sdkInt = DeviceInfoUtil.getSdkInt();
        sdkVersion = DeviceInfoUtil.getSdkVersion();
        codename = DeviceInfoUtil.getCodename();
        screenSize = DeviceInfoUtil.getScreenSize(mContext);
        brand = DeviceInfoUtil.getBrand();
        // Uses the persisted id from getDeviceId2, which stays the same across launches once
        // stored.
        deviceId = DeviceInfoUtil.getDeviceId2(mContext);
        cpuAbi = DeviceInfoUtil.getCpuAbi();
        cpuAbi2 = DeviceInfoUtil.getCpuAbi2();
        // Only the language part of the default locale, for example "en" or "zh".
        language = Locale.getDefault().getLanguage();
        simOperatorName = DeviceInfoUtil.getSimOperatorName2(mContext);
        simOperatorNameAlt = DeviceInfoUtil.getSimOperatorName2(mContext);
        simOperator = DeviceInfoUtil.getSimOperator2(mContext);
        simCountryIso = DeviceInfoUtil.getSimCountryIso2(mContext);
    }

    public String getImei() { return imei; }
    public String getImsi() { return imsi; }
    public String getWifiMacAddress() { return wifiMacAddress; }
    public String getSdkVersion() { return sdkVersion; }
    public int getSdkInt() { return sdkInt; }
    public String getCodename() { return codename; }
    public String getScreenSize() { return screenSize; }
    public String getBrand() { return brand; }
    public String getDeviceId() { return deviceId; }
    public String getCpuAbi() { return cpuAbi; }
    public String getCpuAbi2() { return cpuAbi2; }
    public String getLanguage() { return language; }
    public String getSimOperatorName() { return simOperatorName; }
    public String getSimOperator() { return simOperator; }
    public String getSimCountryIso() { return simCountryIso; }
    public String getSimOperatorNameAlt() { return simOperatorNameAlt; }

    /**
     * JSON keys are the field names, filled in through the matching getters.
     */
    @Override public String toString() {
        return JsonUtil.toJson(this);
    }
}
