/*
 * Composite that tries its three sub-rules on a scan record and returns the first one that claims
 * it. Connection status is passed straight to the callback.
 */
package com.elmelix.bluetooth.weigh.rule;

import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.bt.BTRuleImpl;
import com.elmelix.bluetooth.weigh.rule.common.DefaultRuleImpl;
import com.elmelix.bluetooth.weigh.rule.fx.FXRuleImpl;

public class ScanRecordRules extends AbsRules {

    public ScanRecordRules(IWeighCallback weighCallback) {
        super(weighCallback);
    }

    @Override
    void addRules() {
        // Order sets priority: DefaultRuleImpl is tried first, then FXRuleImpl, then BTRuleImpl.
        IRule xs = new DefaultRuleImpl(weighCallback);
        addRule(xs);

        IRule fx = new FXRuleImpl(weighCallback);
        addRule(fx);

        IRule bt = new BTRuleImpl(weighCallback);
        addRule(bt);

    }

    @Override
    public void onConnectStatus(int status) {
        weighCallback.onConnectStatus(status);
    }

    @Override
    public IRule matchDevice(BluetoothDevice device, int rssi, byte[] scanResult) {
        // Stays null when no sub-rule matches or the list is empty, and the caller must then skip
        // processing.
        IRule matchRule = null;
        for (IRule rule : ruleList) {
            matchRule = rule.matchDevice(device, rssi, scanResult);
            if (matchRule != null) {
                break;
            }
        }
        return matchRule;
    }
}
