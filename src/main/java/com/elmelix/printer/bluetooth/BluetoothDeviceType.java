package com.elmelix.printer.bluetooth;

/**
 * The kind of a Bluetooth device by its major and minor class of device (BluetoothUtils.getCodType).
 */
public enum BluetoothDeviceType {
    UNKOWN, PRINTER, COMPUTER, PHONE, AUDIO
}
