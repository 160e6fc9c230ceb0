package com.sf.lbs.api.location;

import android.location.Location;

/**
 * 定位结果：系统 Location 加上定位类型、卫星数、状态与逆地理信息
 */
public class MapLocation extends Location {

    private int locationType;
    private int satellites;
    private int state;
    private String errorInfo;
    private String province;
    private String city;
    private String address;
    private String adcode;
    private String origins;
    private String sensorData;

    public MapLocation(String provider) {
        super(provider);
    }

    public MapLocation(Location location) {
        super(location);
        if (location instanceof MapLocation) {
            MapLocation l = (MapLocation) location;
            locationType = l.locationType;
            satellites = l.satellites;
            state = l.state;
            errorInfo = l.errorInfo;
            province = l.province;
            city = l.city;
            address = l.address;
            adcode = l.adcode;
            origins = l.origins;
            sensorData = l.sensorData;
        }
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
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

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /** 参与混合定位的各来源 */
    public String getOrigins() {
        return origins;
    }

    public void setOrigins(String origins) {
        this.origins = origins;
    }

    /** 定位时的传感器数据 */
    public String getSensorData() {
        return sensorData;
    }

    public void setSensorData(String sensorData) {
        this.sensorData = sensorData;
    }
}
