/*
 * Decodes 12-byte binary frames from scan records or GATT notifications into weight or dimension
 * readings for the IWeighCallback. matchDevice and parseWeigh rely on the same frame search and
 * checksum as FXUtil. parseWeigh then reads the type and stable flag and decodes the values. It
 * compares them with lastScaleValue so that only changed, stable readings are reported.
 */
package com.elmelix.bluetooth.weigh.rule.fx;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.scaler.bluetooth.WeightBean;

/**
 * FX测量消息处理
 */
public class FXRuleImpl implements IRule {
    private final IWeighCallback weighCallback;

    public FXRuleImpl(IWeighCallback weighCallback) {
        this.weighCallback = weighCallback;
    }

    @Override
    public IRule matchDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // A device matches when its scan record holds a frame with a valid checksum.
        boolean status = FXUtil.bytesToAnalysis(scanRecord);
        return status ? this : null;
    }

    @Override
    public void processWeight(BluetoothDevice device, int rssi, byte[] scanRecord) {
        parseWeigh(device, scanRecord);
    }

    @Override
    public void processWeight(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Each notification is parsed on its own, so a frame split across two notifications is not
        // found.
        parseWeigh(device, characteristic.getValue());
    }

    private void parseWeigh(BluetoothDevice device, byte[] bytes) {
        final byte[] anChars = new byte[12];
        if (bytes.length == 0)
            return;

        // Look for a 12-byte frame starting with 0xFA 0xFB
        for (int i = 0; i < bytes.length; i++) {
            // The length test runs before bytes[i + 1] is read, so a 0xFA near the end cannot
            // index past the array; the first qualifying frame wins.
            if (bytes[i] == (byte) 0xFA && bytes.length - i >= 12 && bytes[i + 1] == (byte) 0xFB) {
                System.arraycopy(bytes, i, anChars, 0, 12);
                break;
            }
            // Reaching the last index without a match means there is no frame, so nothing is
            // reported.
            if (i == bytes.length - 1) {
                return;
            }
        }

        // Byte 11 must equal the inverted 8-bit sum of bytes 0-10, as computed by FXUtil.sum8xor.
        byte xor8 = anChars[11];
        int sum8 = FXUtil.sum8xor(anChars, 11);
        if (sum8 != xor8)
            return;

        // Byte 2 packs the type in its high nibble and the stable flag in its low nibble. The
        // shift keeps the sign, so 0x21 gives type 2 with stable 1, while bytes from 0x80 up give
        // a negative type.
        int deviceType = anChars[2] >> 4;
        int stable = anChars[2] & 0xf;

        float scalevalue = 0;
        float scalesumvalue = 0;
        float volume_long_cm = 0f;
        float volume_wide_cm = 0f;
        float volume_high_cm = 0f;
        float volume_m3 = 0;

        if (stable != 0x01)
            return;

        if (deviceType != 2) {
            // Types other than 2 carry two little-endian floats, with the weight at bytes 3-6 and
            // the sum at bytes 7-10.
            scalevalue = FXUtil.arrayToFloat(anChars, 3);
            scalesumvalue = FXUtil.arrayToFloat(anChars, 7);
        } else {
            float volume_h = (float) ((short) ((short) (anChars[3] & 0xff) | (short) ((anChars[4] & 0xff) << 8)) / 10.0);
            // Type 2 carries little-endian signed 16-bit tenths: bytes F4 01 are 500, which gives
            // 50.0.
            volume_long_cm = (float) ((short) ((short) (anChars[5] & 0xff) | (short) ((anChars[6] & 0xff) << 8)) / 10.0);
            volume_wide_cm = (float) ((short) ((short) (anChars[7] & 0xff) | (short) ((anChars[8] & 0xff) << 8)) / 10.0);
            volume_high_cm = (float) ((short) ((short) (anChars[9] & 0xff) | (short) ((anChars[10] & 0xff) << 8)) / 10.0);
            volume_m3 = (float) (volume_long_cm * volume_wide_cm * volume_high_cm * 10e-7);
        }

        // A repeat of the last reported reading is dropped. deviceType starts at -1, so a first
        // frame of a non-negative type is reported even when all its values are zero.
        if ((lastScaleValue.deviceType == deviceType) &&
                (lastScaleValue.scalevalue == scalevalue) &&
                (lastScaleValue.scalesumvalue == scalesumvalue) &&
                (lastScaleValue.volume_long_cm == volume_long_cm) &&
                (lastScaleValue.volume_wide_cm == volume_wide_cm) &&
                (lastScaleValue.volume_high_cm == volume_high_cm)) {
            return;
        }
        lastScaleValue.deviceType = deviceType;
        lastScaleValue.scalevalue = scalevalue;
        lastScaleValue.scalesumvalue = scalesumvalue;
        lastScaleValue.volume_long_cm = volume_long_cm;
        lastScaleValue.volume_wide_cm = volume_wide_cm;
        lastScaleValue.volume_high_cm = volume_high_cm;

        if (weighCallback != null) {
            WeightBean weightBean = new WeightBean();
            weightBean.setWeightValue(scalevalue);
            weightBean.setSumWeightvalue(scalesumvalue);
            weightBean.setMac(device.getAddress());
            weightBean.setDeviceName(device.getName());
            weightBean.setLongCM(volume_long_cm);
            weightBean.setWideCM(volume_wide_cm);
            weightBean.setHighCM(volume_high_cm);
            weightBean.setDeviceType(deviceType);
            weighCallback.onWeight(weightBean);
        }
    }

    /**
     * The last reported values, kept per instance for the duplicate check.
     */
    private static class ScaleValue {
        private int deviceType = -1;
        private float scalevalue = 0;
        private float scalesumvalue = 0;
        private float volume_long_cm = 0;
        private float volume_wide_cm = 0;
        private float volume_high_cm = 0;
    }

    private final ScaleValue lastScaleValue = new ScaleValue();

}
