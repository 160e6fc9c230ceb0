/*
 * Stand-in for the map SDK's RuntimeRemoteException: a failed call to the renderer, unchecked.
 */
package com.melravan.api.maps.model;

import android.os.RemoteException;

public class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
