/*
 * Stand-in for the AMap search SDK's reverse-geocoded address: the fields the program reads, filled from
 * the geocoding server's answer ("" where it has none).
 */
package com.amap.api.services.geocoder;

import org.json.JSONObject;

public class RegeocodeAddress {
    private final JSONObject fields;

    RegeocodeAddress(JSONObject fields) {
        this.fields = fields == null ? new JSONObject() : fields;
    }

    private String get(String name) {
        return fields.optString(name, "");
    }

    public String getFormatAddress() {
        return get("formatAddress");
    }

    public String getCountry() {
        return get("country");
    }

    public String getProvince() {
        return get("province");
    }

    public String getCity() {
        return get("city");
    }

    public String getCityCode() {
        return get("cityCode");
    }

    public String getDistrict() {
        return get("district");
    }

    public String getAdCode() {
        return get("adCode");
    }

    public String getTownship() {
        return get("township");
    }

    public String getTowncode() {
        return get("towncode");
    }

    public String getNeighborhood() {
        return get("neighborhood");
    }

    public String getBuilding() {
        return get("building");
    }

    @Override
    public String toString() {
        return getFormatAddress();
    }
}
