/*
 * Reads scale data with the BluetoothLeScanner API. startReadWeight builds low-latency settings
 * and starts a scan with no filters, so advertisements from every device reach the listener, not
 * just those from the stored device. finishReadWeight stops it by passing the same leScanCallback.
 * Results that carry a scan record go to isMatchDevice, and to onWeight when it returns true.
 */
package com.elmelix.scaler.bluetooth.weight;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.elmelix.printer.bluetooth.BluetoothLog;

import java.util.List;

/**
 * 使用BluetoothLeScanner.startScan(ScanCallback callback)
 */
public class ScanRecordReadWeight extends ReadWeight {

    public ScanRecordReadWeight(BluetoothDevice device, BluetoothAdapter adapter, IReadWeightListener iReadWeightListener) {
        super(device, adapter, iReadWeightListener);
    }

    @Override
    public void startReadWeight() {
        BluetoothLeScanner bluetoothLeScanner = adapter.getBluetoothLeScanner();
        // The scanner is null when Bluetooth is off; the method then returns without starting a
        // scan or reporting it.
        if (bluetoothLeScanner == null) {
            return;
        }
        ScanSettings.Builder builder = new ScanSettings.Builder();
        //扫描的模式
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // The callback-type and match-mode setters exist only from API 23, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
        // A delay of 0 makes each result arrive through onScanResult rather than in batches.
        if (adapter.isOffloadedScanBatchingSupported()) {
            // 设置蓝牙LE扫描的报告延迟的时间（以毫秒为单位）
            // 设置为0以立即通知结果
            builder.setReportDelay(0L);
        }
        ScanSettings scanSettings = builder.build();
        bluetoothLeScanner.startScan(null, scanSettings, leScanCallback);
    }

    @Override
    public void finishReadWeight() {
        // The scanner is fetched again and null-checked, since Bluetooth may have been turned off
        // after the scan started.
        BluetoothLeScanner mBLEScanner = adapter.getBluetoothLeScanner();
        if (mBLEScanner != null) {
            mBLEScanner.stopScan(leScanCallback);
        }
    }

    private ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord scanRecord = result.getScanRecord();
            // Results without a parsed record are dropped before the listener sees them.
            if (scanRecord == null) {
                return;
            }

            if (iReadWeightListener != null) {
                boolean matchDevice = iReadWeightListener.isMatchDevice(result.getDevice(), result.getRssi(), scanRecord.getBytes());
                if (matchDevice) {
                    iReadWeightListener.onWeight(result.getDevice(), result.getRssi(), scanRecord.getBytes());
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results and scan failures are only logged; neither reaches the listener.
            BluetoothLog.d("onBatchScanResults results: " + results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            BluetoothLog.d("onScanFailed errorCode: " + errorCode);
        }
    };
}
