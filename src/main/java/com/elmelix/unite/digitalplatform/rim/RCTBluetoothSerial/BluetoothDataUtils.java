/*
 * Converts the bonded Bluetooth devices into React Native arrays and maps, computes a one-byte
 * additive checksum, and decodes little-endian floats. It also resets, copies and compares the
 * measurement fields of ScaleDevice objects. isScaleDeviceDataInvalid compares exactly the fields
 * that shallowCopyScaleDeviceData transfers, except realCM, so a reading can be checked against a
 * stored copy of the previous one.
 */
package com.elmelix.unite.digitalplatform.rim.RCTBluetoothSerial;

import android.bluetooth.BluetoothDevice;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.bluetooth.BluetoothDispatcher;
import com.elmelix.scaler.bluetooth.portable.ScaleDevice;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Set;

public class BluetoothDataUtils {

    /**
     * Each bonded device becomes one map, pushed in the set's iteration order.
     */
    public static WritableArray getBondedDevices() {
        WritableArray deviceList = Arguments.createArray();
        Set<BluetoothDevice> bondedDevices = BluetoothDispatcher.getBondedDevices();
        for (BluetoothDevice rawDevice : bondedDevices) {
            WritableMap device = deviceToWritableMap(rawDevice);
            deviceList.pushMap(device);
        }
        DigitalplatformLogUtils.d("[BluetoothDataUtils] [list] [list.size = %d, deviceList = %s]", deviceList.size(), deviceList.toString());
        return deviceList;
    }

    /**
     * The address is written under both "address" and "id". The "class" key is omitted when the
     * device reports no Bluetooth class.
     */
    public static WritableMap deviceToWritableMap(BluetoothDevice device) {
        WritableMap params = Arguments.createMap();
        params.putString("name", device.getName());
        params.putString("address", device.getAddress());
        params.putString("id", device.getAddress());
        params.putInt("bondState", device.getBondState());
        params.putInt("type", device.getType());
        if (device.getBluetoothClass() != null) {
            params.putInt("class", device.getBluetoothClass().getDeviceClass());
        }
        return params;
    }

    /*
     * 异或加算校验
     */
    public static byte sum8xor(byte[] data, int len) {
        // Sums the first len bytes as unsigned values, then XORs with 0xFF and truncates to a
        // byte, giving the complement of the sum mod 256. For example, {0xFF, 0xFF} sums to 0x1FE,
        // and XOR gives 0x101, which becomes the byte 0x01. len must not exceed data.length.
        int fcs = 0;
        int sc;
        int i;

        for (i = 0; i < len; i++) {
            // Masking makes bytes above 0x7F count as 128–255 rather than as negative values.
            sc = data[i] & 0xFF;
            fcs += sc;
        }
        fcs ^= 0xFF;
        return (byte) fcs;
    }

    public static float ArryToFloat(byte[] Array, int Pos) {
        // Array[Pos] is the least significant byte, so Pos+3 must be in range. Bytes 00 00 80 3F
        // form 0x3F800000, which as an IEEE float is 1.0f.
        int mValue = (int) ((long) (Array[Pos + 0] & 0xff)
                | ((long) (Array[Pos + 1] & 0xff) << 8)
                | ((long) (Array[Pos + 2] & 0xff) << 16)
                | ((long) (Array[Pos + 3] & 0xff) << 24));
        return Float.intBitsToFloat(mValue);
    }

    public static void clearScaleDeviceData(ScaleDevice scaleDevice) {
        // Clears the name and address to empty strings, zeroes the measurements and marks the type
        // as -1.
        scaleDevice.devicename = "";
        scaleDevice.deviceaddr = "";
        scaleDevice.scalevalue = 0f;
        scaleDevice.sumvalue = 0f;
        scaleDevice.realCM = 0f;
        scaleDevice.longCM = 0f;
        scaleDevice.wideCM = 0f;
        scaleDevice.highCM = 0f;
        scaleDevice.deviceType = -1;
    }

    public static void shallowCopyScaleDeviceData(ScaleDevice localScaleDevice, ScaleDevice originScaleDevice) {
        // Copies only measurement values; the name, address and deviceType of localScaleDevice are
        // left unchanged.
        localScaleDevice.scalevalue = originScaleDevice.scalevalue;
        localScaleDevice.sumvalue = originScaleDevice.sumvalue;
        localScaleDevice.realCM = originScaleDevice.realCM;
        localScaleDevice.longCM = originScaleDevice.longCM;
        localScaleDevice.wideCM = originScaleDevice.wideCM;
        localScaleDevice.highCM = originScaleDevice.highCM;
    }

    /**
     * Returns true when the new reading repeats the stored one. With deviceType 2, only height,
     * length and width are compared, so a changed scalevalue still yields true. An all-zero
     * reading returns false even when the stored reading is also all zero. realCM is checked by
     * neither test.
     */
    public static boolean isScaleDeviceDataInvalid(ScaleDevice localScaleDevice, ScaleDevice originScaleDevice) {
        // 全0, 返回false
        if (originScaleDevice.scalevalue == 0f
                && originScaleDevice.sumvalue == 0f
                && originScaleDevice.highCM == 0f
                && originScaleDevice.longCM == 0f
                && originScaleDevice.wideCM == 0f) {
            return false;
        }
        // 跟上次的数值一样, 返回true
        if (originScaleDevice.deviceType == 2) {
            // 属于计长器, 判断后面三个值
            return localScaleDevice.highCM == originScaleDevice.highCM
                    && localScaleDevice.longCM == originScaleDevice.longCM
                    && localScaleDevice.wideCM == originScaleDevice.wideCM;
        } else {
            // 属于非计长器,普通计量秤
            return localScaleDevice.scalevalue == originScaleDevice.scalevalue
                    && localScaleDevice.sumvalue == originScaleDevice.sumvalue;
        }
    }
}
