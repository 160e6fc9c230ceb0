/*
 * Stand-in for the map SDK's LocationAdapter: the map's my-location handle.
 */
package com.melravan.api.mapcore;

import android.location.Location;
import android.os.RemoteException;

public interface LocationAdapter {
    Location getMyLocation() throws RemoteException;
}
