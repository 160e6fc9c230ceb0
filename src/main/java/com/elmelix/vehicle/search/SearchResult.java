package com.elmelix.vehicle.search;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by an LE scan, with its signal strength and its scan record.
 */
public class SearchResult {

    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }
}
