/*
 * Runs the read on a Ble2ConnectThread and shares one AtomicBoolean with it as a stop flag.
 */
package com.elmelix.bluetooth.weigh.read;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.bluetooth.weigh.thread.Ble2ConnectThread;

import java.util.concurrent.atomic.AtomicBoolean;

public class Ble2ReadWeight extends AbsReadWeight {
    private Ble2ConnectThread connectThread;
    private final AtomicBoolean stopThread = new AtomicBoolean(false);

    public Ble2ReadWeight(BluetoothDevice device, BluetoothAdapter adapter, IRule rule) {
        super(device, adapter, rule);
    }

    @Override
    public void startReadWeight() {
        // Clear the flag before each start so a new thread does not inherit a stop left set by an
        // earlier stopReadWeight.
        stopThread.set(false);
        connectThread = new Ble2ConnectThread(device, rule, stopThread);
        connectThread.start();
    }

    @Override
    public void stopReadWeight() {
        // connectThread is only assigned in startReadWeight, so that method must have run first.
        stopThread.set(true);
        connectThread.stopWeigh();
    }
}
