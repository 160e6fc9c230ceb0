/*
 * Recognises scales whose advertisement carries the hex marker "2352" and turns the fields after
 * that marker into WeightBean readings for the IWeighCallback. Scan records are decoded at once.
 * GATT notifications are first collected in tempBuffer until a whole frame is present, and both
 * paths end in realProcessWeight. Content type 0 gives a weight and type 2 gives three dimensions.
 * The buffer and lastWeight are instance state shared by every call on the same object.
 */
package com.elmelix.bluetooth.weigh.rule.common;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.scaler.bluetooth.WeightBean;

/**
 * 默认测量消息处理
 */
public class DefaultRuleImpl implements IRule {
    private final IWeighCallback weighCallback;

    public DefaultRuleImpl(IWeighCallback weighCallback) {
        this.weighCallback = weighCallback;
    }

    @Override
    public IRule matchDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The scan record is handled as hex text, and a device matches when that text is longer
        // than four characters and contains the marker anywhere.
        String data = DefaultUtil.encodeHexStr(scanRecord);
        boolean status = (data.length() > 4 && data.contains("2352"));
        return status ? this : null;
    }

    @Override
    public void processWeight(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String data = DefaultUtil.encodeHexStr(scanRecord);
        realProcessWeight(device, data);
    }

    @Override
    public void processWeight(BluetoothDevice device, BluetoothSocket bluetoothSocket) {

    }

    /**
     * Holds the hex text of notification chunks across calls, since a frame can span several
     * notifications, and is cleared only once a complete frame is taken.
     */
    private final StringBuffer tempBuffer = new StringBuffer();

    @Override
    public void processWeight(BluetoothDevice device, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        tempBuffer.append(DefaultUtil.encodeHexStr(characteristic.getValue()));
        if (tempBuffer.indexOf("2352") < 0)
            return;

        // Keeps the text from the first marker on. Forty-four characters there are the marker plus
        // 40, which is enough for content type 0 (40 needed) and type 2 (38), but not for the
        // asset barcode, which needs 54 after the marker.
        String customData = tempBuffer.substring(tempBuffer.indexOf("2352"), tempBuffer.length());
        if (customData.length() < 44)
            return;
        // Cleared before decoding so the next frame starts empty; any text before the marker is
        // dropped along with it.
        tempBuffer.setLength(0);
        realProcessWeight(device, customData);
    }

    /**
     * protocol is the text after the first marker. Fields are in hex chars:
     * 0-4 manufacturer, 4-8 model, 8-10 device type, 10-22 a 6-byte address, 22-24 battery, 24-26
     * content type. Content types other than 0 and 2 are ignored.
     */
    private void realProcessWeight(BluetoothDevice device, String data) {
        String protocol = data.substring(data.indexOf("2352") + 4);

        // These 26 characters cover the header up to the content type, and shorter text is
        // ignored.
        if (protocol.length() < 26)
            return;

        String manufacturer = protocol.substring(0, 4);
        String modelId = protocol.substring(4, 8);
        int deviceType = Integer.parseInt(protocol.substring(8, 10), 16);
        String macAddress = protocol.substring(10, 22);
        int batteryPower = Integer.parseInt(protocol.substring(22, 24), 16);
        int contentType = Integer.parseInt(protocol.substring(24, 26), 16);

        String assetBarcode = "000000000000";
        // The barcode is read from characters 42-54 only when they are present; otherwise the
        // twelve-zero default is reported.
        if (protocol.length() >= 54)
            assetBarcode = protocol.substring(42, 54);

        if (contentType == 0) {
            if (protocol.length() < 40)
                return;

            int attributeArray[] = {0, 0, 0, 0, 0, 0, 0, 0};
            // The single attribute byte at 26-28 is split by DefaultUtil into flags, which are
            // read at indexes 0 to 4.
            attributeArray = DefaultUtil.hexStrToIntArray(protocol.substring(26, 28));
            boolean isNegative = (attributeArray[0] == 0); //0- 正，1- 负
            boolean isDivisions = (attributeArray[1] == 1);
            boolean isKgorJin = (attributeArray[2] == 1);
            boolean isStable = (attributeArray[3] == 1);
            boolean isOver = (attributeArray[4] == 0);

            BluetoothLog.d("DefaultRuleImpl processWeight isNegative: " + isNegative + ",isStable:" + isStable + ",isOver: " + isOver);
            // Only frames whose flag 0 is 0, flag 3 is 1 and flag 4 is 0 go on; any other
            // combination is dropped without a callback.
            if (!isNegative || !isStable || !isOver) {
                return;
            }
            // Three-byte hex values that are divided by 1000 below: "0004D2" is 1234 and is
            // reported as 1.234.
            int weight = Integer.parseInt(protocol.substring(28, 34), 16);
            int sumWeigh = Integer.parseInt(protocol.substring(34, 40), 16);
            // Only changes of weight are reported. Because lastWeight starts at 0, a first reading
            // of 0 is not reported, and a change in sumWeigh alone never triggers a callback.
            if (lastWeight == weight) { return; }
            lastWeight = weight;
            if (weighCallback != null) {
                WeightBean scaleDevice = new WeightBean();
                scaleDevice.setManufacturer(manufacturer);
                scaleDevice.setModel(modelId);
                scaleDevice.setMac(device.getAddress());
                scaleDevice.setDeviceName(device.getName());
                scaleDevice.setDeviceType(deviceType);
                if (deviceType == 2) {
                    scaleDevice.setDeviceType(0);
                }
                scaleDevice.setAssetBarcode(assetBarcode);
                scaleDevice.setWeightValue(weight / 1000F);
                scaleDevice.setSumWeightvalue(sumWeigh / 1000F);
                weighCallback.onWeight(scaleDevice);
            }
        } else if (contentType == 2) {
            if (protocol.length() < 38)
                return;

            // Two-byte hex values that are divided by 10 below: "01F4" is 500 and is reported as
            // 50.0.
            int long_cm = Integer.parseInt(protocol.substring(26, 30),16);
            int wide_cm = Integer.parseInt(protocol.substring(30, 34),16);
            int high_cm = Integer.parseInt(protocol.substring(34, 38),16);
            BluetoothLog.d("DefaultRuleImpl processWeight long: " + long_cm + ",wide:" + wide_cm + ",high: " + high_cm);

            if (weighCallback != null) {
                WeightBean scaleDevice = new WeightBean();
                scaleDevice.setManufacturer(manufacturer);
                scaleDevice.setModel(modelId);
                scaleDevice.setMac(device.getAddress());
                scaleDevice.setDeviceName(device.getName());
                scaleDevice.setDeviceType(deviceType);
                if (deviceType == 3) {
                    scaleDevice.setDeviceType(2);
                }

                scaleDevice.setLongCM(long_cm / 10F);
                scaleDevice.setWideCM(wide_cm / 10F);
                scaleDevice.setHighCM(high_cm / 10F);

                scaleDevice.setAssetBarcode(assetBarcode);
                weighCallback.onWeight(scaleDevice);
            }
        }
    }

    /**
     * The last weight passed to the callback, used by the duplicate check for type 0 frames.
     */
    private int lastWeight;

}
