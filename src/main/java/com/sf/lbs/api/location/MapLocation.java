package com.sf.lbs.api.location;

import android.location.Location;

/**
 * 定位结果：系统 Location 加上定位类型、来源、卫星数、行政区划与地址、错误信息等
 */
public class MapLocation extends Location {
    /** 1 GPS，其余为网络/基站等类型 */
    private int locationType;
    private String origins;
    private int satellites;
    private int state;
    private String province;
    private String city;
    private String adcode;
    private String address;
    private String errorInfo;
    private String sensorData;

    public MapLocation(String provider) {
        super(provider);
    }

    public MapLocation(Location location) {
        super(location);
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getOrigins() {
        return origins;
    }

    public void setOrigins(String origins) {
        this.origins = origins;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getSensorData() {
        return sensorData;
    }

    public void setSensorData(String sensorData) {
        this.sensorData = sensorData;
    }
}
