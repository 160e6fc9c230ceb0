/*
 * Stand-in for the map SDK's MapFragmentDelegate: what a map fragment asks of its map (the
 * project's MapFragmentDelegateImp implements it).
 */
package com.melravan.api.mapcore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.api.maps.MapOptions;

public interface MapFragmentDelegate {
    void setContext(Context context);

    void setMapOptions(MapOptions mapOptions);

    MapDelegate getMapDelegate2() throws RemoteException;

    void onAttach(Activity activity, MapOptions mapOptions, Bundle savedInstanceState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onStop() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void setMapState(int state);
}
