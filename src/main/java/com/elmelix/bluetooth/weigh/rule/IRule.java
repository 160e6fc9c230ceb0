/*
 * Contract for parsing a scale's data: matchDevice returns the rule that should handle a device,
 * or null, and one of the processWeight overloads then receives scan bytes, a socket or a GATT
 * characteristic.
 */
package com.elmelix.bluetooth.weigh.rule;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

public interface IRule {

    IRule matchDevice(BluetoothDevice device, int rssi , byte[] scanResult);

    default String ble2DeviceUuid() {
        return null;
    }

    default void processWeight(BluetoothDevice device ,int rssi , byte[] scanResult){}

    default void processWeight(BluetoothDevice device , BluetoothSocket socket){}

    default void processWeight(BluetoothDevice device , BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {}

    default void onConnectStatus(int status) {

    }
}
