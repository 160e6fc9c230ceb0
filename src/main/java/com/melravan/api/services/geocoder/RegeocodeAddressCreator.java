package com.melravan.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

class RegeocodeAddressCreator implements Parcelable.Creator<RegeocodeAddress> {
    @Override
    public RegeocodeAddress createFromParcel(Parcel parcel) {
        return new RegeocodeAddress(parcel);
    }

    @Override
    public RegeocodeAddress[] newArray(int size) {
        return new RegeocodeAddress[size];
    }
}
