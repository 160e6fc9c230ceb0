package com.sf.lbs.api.geocoding;

/**
 * 地理编码查询条件：地址与所在城市
 */
public class GeoCodeQuery {
    private String address;
    private String city;

    public GeoCodeQuery(String address, String city) {
        this.address = address;
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
