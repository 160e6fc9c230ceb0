/*
 * Reads scale data from BLE advertisements through BluetoothAdapter.startLeScan. startReadWeight
 * restarts the scan with the shared leScanCallback, filtered by the device's cached service UUIDs
 * when it has any, and finishReadWeight stops it with that same callback. Each advertisement goes
 * to the listener, whose isMatchDevice decides whether onWeight gets it. Records carrying one
 * fixed hex marker are also parsed into status flags, which here lead only to log output.
 */
package com.elmelix.scaler.bluetooth.weight;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.elmelix.printer.bluetooth.BluetoothLog;

import java.util.UUID;

/**
 * Bluetooth 4.0及以上（BLE）
 * 使用startLeScan(uuid[], callback)
 */
public class Ble4ReadWeight extends ReadWeight {
    private static final String TAG = Ble4ReadWeight.class.getSimpleName();

    public Ble4ReadWeight(BluetoothDevice device, BluetoothAdapter adapter, IReadWeightListener iReadWeightListener) {
        super(device, adapter, iReadWeightListener);
    }

    @Override
    public void startReadWeight() {
        // Stopping first lets a repeated start replace the running scan instead of registering the
        // same callback twice.
        adapter.stopLeScan(leScanCallback);
        ParcelUuid[] parcelUuids = device.getUuids();
        if (parcelUuids == null) {
            // No cached service UUIDs: scan without a UUID filter; the listener still matches devices.
            adapter.startLeScan(leScanCallback);
            return;
        }
        // The filtered startLeScan overload takes plain UUIDs, so each ParcelUuid is unwrapped.
        int uuidLength = parcelUuids.length;
        UUID[] uuids = new UUID[uuidLength];
        for (int i = 0; i < uuidLength; i++) {
            uuids[i] = parcelUuids[i].getUuid();
        }
        adapter.startLeScan(uuids, leScanCallback);
    }

    @Override
    public void finishReadWeight() {
        adapter.stopLeScan(leScanCallback);
    }

    /**
     * 当使用蓝牙4.0采集数据信息。
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String scanRecordStr = HexUtil.encodeHexStr(scanRecord);
            if (iReadWeightListener != null) {
                boolean matchDevice = iReadWeightListener.isMatchDevice(device, rssi, scanRecord);
                if (matchDevice) {
                    iReadWeightListener.onWeight(device, rssi, scanRecord);
                }
            }
            // The marker begins with "ff", so whenever it is present the split below yields at
            // least two pieces.
            if (scanRecordStr.contains("ff90010001")) {
                BluetoothLog.e(TAG, "onLeScan: %s", scanRecordStr);
                String[] split = scanRecordStr.split("ff");
                // Index 1 is the text between the first and second "ff" of the record, which can
                // lie before the marker's own occurrence.
                String weightStr = split[1];
                // The offsets below reach character 38, so a shorter segment would throw
                // StringIndexOutOfBoundsException.
                if (weightStr.length() < 38) {
                    return;
                }
                // Offsets count hex characters, two per byte; 26–32 is read as hex, while 32–38 is
                // read as decimal and throws NumberFormatException if it holds a–f.
                String stateStr = weightStr.substring(8, 20);
                int weightDataLen = Integer.parseInt(weightStr.substring(20, 22), 16);
                String weightDataStr = weightStr.substring(22, 24);
                int[] flagBitArr = hexStrToIntArray(weightStr.substring(24, 26));
                int weightValue = Integer.parseInt(weightStr.substring(26, 32), 16);
                int scaleFactor = Integer.parseInt(weightStr.substring(32, 38));
                boolean isNegative = false;
                boolean isZero = false;
                boolean isStable = false;
                boolean isOver = false;
                // Index 0 is the least significant bit; flag byte "1a" gives 0,1,0,1,1, so
                // isNegative, isZero and isStable become true and isOver stays false.
                if (flagBitArr[0] == 0) {
                    // 符号位
                    isNegative = true;
                }
                if (flagBitArr[1] == 1) {
                    // 零位
                    isZero = true;
                }
                if (flagBitArr[2] == 1) {
                    // 去皮标记
                }
                if (flagBitArr[3] == 1) {
                    // 稳定标记
                    isStable = true;
                }
                if (flagBitArr[4] == 0) {
                    // 超载标记
                    isOver = true;
                }
                if (isNegative && isStable && isOver) {
                    BluetoothLog.e(TAG, "isZero=" + isZero + ";");
                }
            }
        }
    };

    /**
     * Subtracts powers of two from 128 down, storing bit i at index i; "1a" is 26, so indexes 4, 3
     * and 1 get 1. Only eight bits come out, so input must be at most two hex digits.
     */
    private int[] hexStrToIntArray(String hexStr) {
        int value = Integer.parseInt(hexStr, 16);
        int[] valueArray = new int[8];
        for (int i = 7; i >= 0; i--) {
            int valueI = value / (1 << i);
            if (valueI > 0) {
                value -= (1 << i);
                valueArray[i] = 1;
            } else {
                valueArray[i] = 0;
            }
        }
        return valueArray;
    }
}
