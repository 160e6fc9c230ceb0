package com.melravan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a LatLng back in the order LatLng.writeToParcel writes it: longitude, then latitude.
 */
public class LatLngCreator implements Parcelable.Creator<LatLng> {
    @Override
    public LatLng createFromParcel(Parcel in) {
        double longitude = in.readDouble();
        double latitude = in.readDouble();
        return new LatLng(latitude, longitude);
    }

    @Override
    public LatLng[] newArray(int size) {
        return new LatLng[size];
    }
}
