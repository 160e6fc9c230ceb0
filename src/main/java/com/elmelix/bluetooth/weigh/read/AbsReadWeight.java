/*
 * Base for each way of reading a scale. It holds the target device, the adapter and the rule that
 * parses the device's data, and leaves starting and stopping the read to each subclass.
 */
package com.elmelix.bluetooth.weigh.read;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.weigh.rule.IRule;

public abstract class AbsReadWeight {
    protected BluetoothAdapter adapter;
    protected BluetoothDevice device;
    protected IRule rule;

    public AbsReadWeight(BluetoothDevice device, BluetoothAdapter adapter, IRule rule) {
        this.device = device;
        this.adapter = adapter;
        this.rule = rule;
    }

    @Override
    public String toString() {
        return "AbsReadWeight{" +
                "device=" + device +
                ", rule=" + rule +
                '}';
    }

    public abstract void startReadWeight();

    public abstract void stopReadWeight();
}
