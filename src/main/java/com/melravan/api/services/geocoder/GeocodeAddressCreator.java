/*
 * Untyped Parcelable.Creator that rebuilds GeocodeAddress objects from a Parcel; both Object
 * methods hand off to typed helpers, so newArray returns a GeocodeAddress array of the given
 * length with every slot null.
 */
package com.melravan.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

class GeocodeAddressCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAddress(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createAddressArray(i);
    }

    public GeocodeAddress createAddress(Parcel parcel) {
        return new GeocodeAddress(parcel);
    }

    public GeocodeAddress[] createAddressArray(int i) {
        return new GeocodeAddress[i];
    }
}
