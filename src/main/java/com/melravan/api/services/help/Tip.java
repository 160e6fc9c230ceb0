package com.melravan.api.services.help;

import com.melravan.api.services.core.LatLonPoint;

/**
 * One input tip: a place whose name matches the keyword.
 */
public class Tip {
    private String poiID;
    private String name;
    private String district;
    private String adcode;
    private String address;
    private LatLonPoint point;

    public String getPoiID() {
        return poiID;
    }

    public void setID(String poiID) {
        this.poiID = poiID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPosition(LatLonPoint point) {
        this.point = point;
    }

    @Override
    public String toString() {
        return name;
    }
}
