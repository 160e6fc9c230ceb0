/*
 * Reads weights without connecting, by scanning BLE advertisements from one device address and
 * handing each scan record to the rule. The rule first picks a matching sub-rule from the raw
 * bytes, and that sub-rule then parses the same bytes. Start and stop share leScanCallback, which
 * must be the same instance for stopScan to end the scan.
 */
package com.elmelix.bluetooth.weigh.read;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.printer.bluetooth.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

public class ScanRecordReadWeight extends AbsReadWeight {

    public ScanRecordReadWeight(BluetoothDevice device, BluetoothAdapter adapter, IRule rule) {
        super(device, adapter, rule);
    }

    @Override
    public void startReadWeight() {
        BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
        // The scanner is null when Bluetooth is off; the read then silently does nothing.
        if (bluetoothLeScanner == null) {
            return;
        }
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // Callback type and match mode only exist from API 23, so older versions keep the
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
        if (adapter.isOffloadedScanBatchingSupported()) {
            // A zero delay makes results arrive one by one in onScanResult rather than batched.
            builder.setReportDelay(0L);
        }
        ScanSettings scanSettings = builder.build();
        List<ScanFilter> filters = new ArrayList<>();
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder()
                .setDeviceAddress(device.getAddress());
        ScanFilter scanFilter = filterBuilder.build();
        filters.add(scanFilter);
        bluetoothLeScanner.startScan(filters, scanSettings, leScanCallback);
    }

    @Override
    public void stopReadWeight() {
        BluetoothLeScanner mBLEScanner = adapter.getBluetoothLeScanner();
        if (mBLEScanner != null) {
            mBLEScanner.stopScan(leScanCallback);
        }
    }

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null) {
                return;
            }
            if (rule != null) {
                // The rule returns the sub-rule that claims these bytes; when it returns null the
                // advertisement is dropped.
                IRule matchRule = rule.matchDevice(device, result.getRssi(), scanRecord.getBytes());
                if (matchRule != null) {
                    matchRule.processWeight(device, result.getRssi(), scanRecord.getBytes());
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results are only logged, not parsed.
            BluetoothLog.d("onBatchScanResults results: " + results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            BluetoothLog.d("onScanFailed errorCode: " + errorCode);
        }
    };
}
