/*
 * Stand-in for the map SDK's LocationAdapterImpl: the map's my-location, from its renderer.
 */
package com.melravan.api.mapcore;

import android.location.Location;
import android.os.RemoteException;

public class LocationAdapterImpl implements LocationAdapter {
    private final MapDelegateImp delegate;

    public LocationAdapterImpl(MapDelegateImp delegate) {
        this.delegate = delegate;
    }

    @Override
    public Location getMyLocation() throws RemoteException {
        return delegate.getMyLocation();
    }
}
