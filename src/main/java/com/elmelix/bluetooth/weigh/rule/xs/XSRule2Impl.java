/*
 * Reads weight text from a desktop scale over a Bluetooth serial socket and reports it through the
 * IWeighCallback. matchDevice accepts any device, and ble2DeviceUuid supplies the serial-port UUID
 * for the socket. Each processWeight call reads one chunk, extracts the number with getLastWeight
 * and parses it as a float. Connection status is forwarded to the callback unchanged.
 */
package com.elmelix.bluetooth.weigh.rule.xs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.scaler.bluetooth.WeightBean;

import java.util.Arrays;

/**
 * XS-台式测量消息处理：蓝牙SPP串口
 */
public class XSRule2Impl implements IRule {

    private final IWeighCallback weighCallback;

    public XSRule2Impl(IWeighCallback weighCallback) {
        this.weighCallback = weighCallback;
    }

    @Override
    public IRule matchDevice(BluetoothDevice device, int rssi, byte[] scanResult) {
        return this;
    }

    @Override
    public String ble2DeviceUuid() {
        return BLUETOOTH_SOCKET_UUID;
    }

    @Override
    public void onConnectStatus(int status) {
        weighCallback.onConnectStatus(status);
    }

    /**
     * A read buffer reused across calls. It is zeroed before each read so that bytes from an
     * earlier, longer read cannot reach the text.
     */
    private final byte[] mWeight = new byte[100];

    @Override
    public void processWeight(BluetoothDevice device, BluetoothSocket bluetoothSocket) {
        String weigh = "";
        if (bluetoothSocket != null) {
            try {
                Arrays.fill(mWeight, (byte) 0);
                bluetoothSocket.getInputStream().read(mWeight);
                // Only the first 26 bytes become text, decoded with the platform default charset
                // and trimmed; a single read may return only part of a line.
                weigh = new String(Arrays.copyOfRange(mWeight, 0, 26)).trim();
            } catch (Exception e) {
                BluetoothLog.e("获取台式蓝牙秤重量失败 ex: " + e);
                // A dead link ends the polling thread, which reports the disconnect and closes it.
                throw new IllegalStateException(e);
            }
        }

        BluetoothLog.e("台式蓝牙秤重量(解析前): " + weigh);
        weigh = getLastWeight(weigh);
        BluetoothLog.e("台式蓝牙秤重量(解析后): " + weigh);
        if (TextUtils.isEmpty(weigh)) {
            return;
        }

        float f;
        try {
            f = Float.parseFloat(weigh);
        } catch (Exception e) {
            BluetoothLog.e("解析出错，非重量值: " + weigh);
            f = -1;
        }

        // -1 marks a parse failure, so a reading that parses to exactly -1 is dropped as well.
        if (f == -1) {
            return; // 解析出错，不是重量值。
        }

        if (weighCallback != null) {
            WeightBean weightBean = new WeightBean();
            weightBean.setWeightValue(f);
            weightBean.setDeviceType(0);
            weightBean.setDeviceName(device.getName());
            weightBean.setMac(device.getAddress());
            weightBean.setDeviceType(0);
            weighCallback.onWeight(weightBean);
        }
    }

    /**
     * The standard Serial Port Profile UUID, used for SPP sockets.
     */
    private static final String BLUETOOTH_SOCKET_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    private static String getLastWeight(String weigh) {
        if (TextUtils.isEmpty(weigh)) {
            return null;
        }
        // For text containing "kg" and a space whose first 'g' lies past index 7, the number is
        // cut from index 7 to the first 'k': "=      12.345kg" gives "12.345". Any other text is
        // returned unchanged and must parse as a float on its own.
        if (weigh.contains("kg") && weigh.contains(" ")) {
            if (weigh.indexOf('g') > 7) {
                weigh = weigh.substring(7, weigh.indexOf('k')).trim();
                // Status codes, commas, plus signs, a leading dot or a missing dot each cause the
                // line to be rejected.
                if (weigh.contains("OL") || weigh.contains("ST") || weigh.contains("US") || weigh.contains("NT") ||
                        weigh.contains("GS") || weigh.contains(",") || weigh.contains("+")) {
                    return null;
                }
                if ((weigh.length() > 0 && weigh.charAt(0) == '.') || !weigh.contains(".")) {
                    return null;
                }
            }
        }

        return weigh;
    }
}
