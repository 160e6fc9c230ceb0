/*
 * Runs a Bluetooth LE scan with no filters and low-latency settings, forwarding each ScanResult to
 * the callback as CODE_SUCCESS. Batch results and scan failures are only logged, and no
 * CODE_FINISH is sent, so the scan lasts until stopScan is called with the same callback.
 */
package com.elmelix.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;

import com.elmelix.printer.bluetooth.BluetoothLog;

import java.util.List;

/**
 * <p>Title:ScannerScan</p>
 * <p>Description:蓝牙4.0扫描</p>
 */

public class ScannerScan extends AbsScan {

    private final Handler handler;

    public ScannerScan(Handler handler, BluetoothAdapter adapter, IProcessResult processLisn) {
        super(handler, adapter, processLisn);
        this.handler = handler;
    }

    @Override
    public void startScan() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ScanSettings.Builder scanBuilder = new ScanSettings.Builder();
        scanBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // The callback type and match mode setters exist only from API 23, so older devices keep
        // the builder defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scanBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            scanBuilder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
        //芯片组支持批处理芯片上的扫描
        if (adapter.isOffloadedScanBatchingSupported()) {
            //设置蓝牙LE扫描的报告延迟的时间（以毫秒为单位）
            //设置为0以立即通知结果
            scanBuilder.setReportDelay(0L);
        }
        ScanSettings settings = scanBuilder.build();
        // A null filter list reports every advertising device; leScanCallback must be the same
        // instance that is later given to stopScan.
        scanner.startScan(null, settings, leScanCallback);

    }

    @Override
    public void stopScan() {
        BluetoothLog.d("direct stopScan");
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // getBluetoothLeScanner returns null while Bluetooth is off, hence the check.
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
    }

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The object passed is a ScanResult, not a BluetoothDevice as in the broadcast path.
            if (processResult != null) {
                processResult.onResult(IProcessResult.CODE_SUCCESS, result);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            BluetoothLog.d("onBatchScanResults results: " + results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            BluetoothLog.d("onScanFailed errorCode: " + errorCode);
        }
    };


}
