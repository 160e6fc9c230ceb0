/*
 * Composite with a single XSRule2Impl sub-rule, which matchDevice returns for every device without
 * looking at the arguments.
 */
package com.elmelix.bluetooth.weigh.rule;

import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.xs.XSRule2Impl;

public class Ble2Rules extends AbsRules {

    public Ble2Rules(IWeighCallback weighCallback) {
        super(weighCallback);
    }

    @Override
    void addRules() {
        // Must stay at index 0, where matchDevice reads it.
        IRule xs = new XSRule2Impl(weighCallback);
        addRule(xs);
    }

    @Override
    public IRule matchDevice(BluetoothDevice device, int rssi, byte[] scanResult) {
        return ruleList.get(0);
    }
}
