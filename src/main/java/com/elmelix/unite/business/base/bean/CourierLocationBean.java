/*
 * Holds one courier location reading as strings: coordinates, accuracy, altitude, two Unix
 * timestamps, coordinate type, province, city, address and the source of the reading. Unset
 * numeric fields read "0.0", and unset time, type and source fields read "-1", so a caller can
 * tell an empty bean from a real reading by those values. The copy constructor and setLocationData
 * move the same eight fields together, and everything else is plain getters and setters.
 */
package com.elmelix.unite.business.base.bean;

import java.io.Serializable;

public class CourierLocationBean implements Serializable {
    /**
     * Default for coordinates, accuracy and altitude. It is an instance field, so getDEFAULT_STR
     * returns it through an object.
     */
    private final String DEFAULT_STR = "0.0";
    /**
     * Default for the timestamps, coordinate type and data source; "-1" matches neither FROM_GAODE
     * nor FROM_GIS.
     */
    private final String DEFAULT_STR2 = "-1";

    public static final String FROM_GAODE="1"; //定位数据来源高德
    public static final String FROM_GIS="2";//定位数据来源GIS

    private String latitude = DEFAULT_STR;//位置纬度
    private String longitude = DEFAULT_STR;//位置经度
    private String accuracy = DEFAULT_STR;//定位精度
    private String altitude = DEFAULT_STR;

    private String locationTime = DEFAULT_STR2;//Unix Time Stamp 定位时间
    private String localTime = DEFAULT_STR2;//Unix Time Stamp

    private String type = DEFAULT_STR2;//坐标 coordinate

    /**
     * Only field without an initializer, so it starts as null while locationCity and address start
     * as "".
     */
    private String province;

    private String locationCity ="";

    private String address ="";

    private String dataFrom = DEFAULT_STR2;//定位数据来源，"1"-高德；"2"-GIS

    public CourierLocationBean(){}

    /**
     * Copies latitude, longitude, accuracy, both times, type, address and dataFrom. Altitude,
     * province and locationCity are not copied and keep their defaults of "0.0", null and "". The
     * argument must not be null.
     */
    public CourierLocationBean(CourierLocationBean courierLocationBean){
        this.latitude= courierLocationBean.getLatitude();
        this.longitude= courierLocationBean.getLongitude();
        this.accuracy= courierLocationBean.getAccuracy();
        this.locationTime= courierLocationBean.getLocationTime();
        this.localTime= courierLocationBean.getLocalTime();
        this.type= courierLocationBean.getType();
        this.address= courierLocationBean.getAddress();
        this.dataFrom= courierLocationBean.getDataFrom();
    }

    /**
     * Sets the same eight fields as the copy constructor and leaves altitude, province and
     * locationCity as they are.
     */
    public void setLocationData(String latitude,String longitude,String accuracy,String locationTime, String localTime,String type, String address,String dataFrom){
        this.latitude=latitude;
        this.longitude=longitude;
        this.accuracy=accuracy;
        this.locationTime=locationTime;
        this.localTime=localTime;
        this.type=type;
        this.address=address;
        this.dataFrom=dataFrom;
    }

    public String getDEFAULT_STR() {
        return this.DEFAULT_STR;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }


    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }


    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }


    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }


    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    /**
     * Includes both default constants but leaves out the address field.
     */
    @Override
    public String toString() {
        return "CourierLocationBean{" +
                "DEFAULT_STR='" + DEFAULT_STR + '\'' +
                ", DEFAULT_STR2='" + DEFAULT_STR2 + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", altitude='" + altitude + '\'' +
                ", locationTime='" + locationTime + '\'' +
                ", localTime='" + localTime + '\'' +
                ", type='" + type + '\'' +
                ", province='" + province + '\'' +
                ", locationCity='" + locationCity + '\'' +
                ", dataFrom='" + dataFrom + '\'' +
                '}';
    }
}
