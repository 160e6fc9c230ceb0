package com.elmelix.printer.bluetooth;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

/**
 * Printers found by the discovery of BluetoothService: bonded ones first, then discovered ones.
 */
public interface OnScanDeviceListener {

    void onFoundDevice(PrinterInfo printerInfo);

    void onDiscoveryFinished();
}
