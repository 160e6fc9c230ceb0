package com.sf.ble;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.elmeno.badgeservice.BadgeService;
import com.elmeno.badgeservice.BmpData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.nio.charset.StandardCharsets;

/**
 * 工牌配对用到的蓝牙工具：本机地址、广播数据解析、二维码、解除配对
 */
public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";
    private static final int QR_SIZE = 300;
    private static final int AD_TYPE_MANUFACTURER = 0xFF;

    /** 本机蓝牙地址去掉冒号后的末尾 length 位 */
    public static String getMacAddress(int length) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = adapter != null ? adapter.getAddress() : null;
        if (address == null) {
            address = "000000000000";
        }
        address = address.replace(":", "").toUpperCase();
        return address.length() > length ? address.substring(address.length() - length) : address;
    }

    /** 该地址的设备是否为低功耗（BLE）设备 */
    public static boolean isLEDevice(BluetoothAdapter adapter, String address) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        int type = adapter.getRemoteDevice(address).getType();
        return type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL;
    }

    /** 广播数据中厂商自定义段（类型0xFF）的内容文本；没有时返回null */
    public static String parseScanRecord(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == AD_TYPE_MANUFACTURER) {
                return new String(scanRecord, index + 2, length - 1, StandardCharsets.US_ASCII).trim();
            }
            index += length + 1;
        }
        return null;
    }

    /** 内容的二维码，黑白RGB */
    public static BmpData getQRBMP(String content) {
        try {
            return BadgeService.encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        } catch (WriterException e) {
            Log.e(TAG, "getQRBMP", e);
            return new BmpData(new byte[0], 0, 0);
        }
    }

    /** 解除与设备的配对 */
    public static void unpairDevice(BluetoothDevice device) {
        try {
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            Log.e(TAG, "unpairDevice", e);
        }
    }

    /** 该类名的服务是否在运行 */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
