/*
 * Front end that runs at most one scan at a time: startScan stops any current scanner, then builds
 * an LE scanner or a broadcast-based classic scanner, depending on isBle, and starts it. The
 * chosen scanner is kept in scannerScan so that a later stopScan or startScan can stop it.
 */
package com.elmelix.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import com.elmelix.printer.bluetooth.BluetoothLog;

/**
 * <p>Title:BluetoothScanProcess</p>
 * <p>Description:设备扫描处理类</p>
 */

public class BluetoothScanProcess {


    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so this object must be
     * created on a thread that has one.
     */
    private final Handler handler = new Handler();

    //实际处理扫码的对象
    private AbsScan scannerScan;

    /**
     * Each call stops the previous scanner before replacing scannerScan.
     */
    public void startScan(Context context, boolean isBle, BluetoothAdapter bluetoothAdapter, IProcessResult
            processResult) {
        BluetoothLog.d("BluetoothScanProcess processScan isBleScan=" + isBle);
        stopScan();
        if (isBle) {
            processBle4Scan(bluetoothAdapter, processResult);
        } else {
            processBle2Scan(context, bluetoothAdapter, processResult);
        }
    }

    public void stopScan() {
        if (scannerScan == null) {
            return;
        }
        scannerScan.stopScan();
        // Cleared so that repeated stopScan calls do nothing.
        scannerScan = null;
    }


    private void processBle2Scan(Context context, BluetoothAdapter bluetoothAdapter, IProcessResult
            processResult) {
        scannerScan = new ReceiverScan(context, handler, bluetoothAdapter, processResult);
        scannerScan.startScan();
    }

    private void processBle4Scan(BluetoothAdapter bluetoothAdapter, IProcessResult processResult) {
        scannerScan = new ScannerScan(handler, bluetoothAdapter, processResult);
        scannerScan.startScan();
    }


}
