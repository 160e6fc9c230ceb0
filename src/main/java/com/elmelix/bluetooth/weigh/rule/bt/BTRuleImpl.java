/*
 * Rule for the 1020 product. It claims a device whose bytes pass BTParse.matchBt, and turns a GATT
 * characteristic value of the form L..cm W..cm H..cm into length, width and height. Those values
 * go to the callback as a WeightBean. Only the GATT overload of processWeight is handled; the
 * scan-record and socket overloads keep the empty defaults.
 */
package com.elmelix.bluetooth.weigh.rule.bt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.scaler.bluetooth.WeightBean;

/**
 * 1020产品规则匹配
 */
public class BTRuleImpl implements IRule {
    private final IWeighCallback weighCallback;

    public BTRuleImpl(IWeighCallback weighCallback) {
        this.weighCallback = weighCallback;
    }

    @Override
    public IRule matchDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Returns itself on a match so the caller can call processWeight on this same object.
        return BTParse.matchBt(scanRecord) ? this : null;
    }

    @Override
    public void processWeight(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        parseWeigh(device, characteristic.getValue());
    }

    private void parseWeigh(BluetoothDevice device, byte[] buf){
        try {
            String str = BTParse.convertStrContent(buf);
            int lIndex = str.indexOf("L");
            int wIndex = str.indexOf("W");
            int hIndex = str.indexOf("H");
            // Each search for cm starts at its own letter, so it finds the unit after that value,
            // not one belonging to an earlier value.
            int cm0Index = str.indexOf("cm", lIndex);
            int cm1Index = str.indexOf("cm", wIndex);
            int cm2Index = str.indexOf("cm", hIndex);
            // For "L30.5cm W20cm H10cm END", lIndex is 0 and cm0Index is 5, so the text between
            // them is "30.5". A missing cm makes substring throw, and the catch below logs it, so
            // no callback is sent.
            float chang = Float.parseFloat(str.substring(lIndex + 1, cm0Index).trim());
            float wide = Float.parseFloat(str.substring(wIndex + 1, cm1Index).trim());
            float high = Float.parseFloat(str.substring(hIndex + 1, cm2Index).trim());
            BluetoothLog.d("BTRuleImpl processWeight long: " + chang + ",wide:" + wide + ",high: " + high);
            if (weighCallback != null) {
                WeightBean scaleDevice = new WeightBean();
                scaleDevice.setManufacturer("1020");
                scaleDevice.setModel("1020");
                scaleDevice.setDeviceType(2);
                scaleDevice.setDeviceName(device.getName());
                scaleDevice.setMac(device.getAddress());
                scaleDevice.setLongCM(chang);
                scaleDevice.setWideCM(wide);
                scaleDevice.setHighCM(high);
                weighCallback.onWeight(scaleDevice);
            }
        } catch (Exception e){
            e.printStackTrace();
            BluetoothLog.d("BTRuleImpl processWeight ex: " + e.toString());
        }
    }
}
