package com.melravan.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.melravan.api.services.core.LatLonPoint;

/**
 * One place found by forward geocoding: its formatted address, administrative parts and position.
 */
public class GeocodeAddress implements Parcelable {
    private String formatAddress;
    private String province;
    private String city;
    private String district;
    private String adcode;
    private LatLonPoint latLonPoint;

    @SuppressWarnings("unchecked")
    public static final Creator<GeocodeAddress> CREATOR = new GeocodeAddressCreator();

    public GeocodeAddress() {
    }

    GeocodeAddress(Parcel in) {
        formatAddress = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        adcode = in.readString();
        latLonPoint = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formatAddress);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(adcode);
        dest.writeValue(latLonPoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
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

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
