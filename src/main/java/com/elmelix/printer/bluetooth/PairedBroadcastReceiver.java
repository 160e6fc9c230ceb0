/*
 * Answers Bluetooth pairing-request broadcasts by supplying a PIN chosen from the remote device's
 * name. Some name prefixes get 1234 and others get 0000. Any other name tries 0000 first and falls
 * back to 1234 when that call reports failure.
 */
package com.elmelix.printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class PairedBroadcastReceiver extends BroadcastReceiver {

    private final static String TAG = "Paired_br";

    private static final String PIN_VALUE_1234 = "1234";
    private static final String PIN_VALUE_0000 = "0000";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
            return;
        }

        BluetoothDevice device = intent
                .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // StringUtil.isEmpty treats null, empty and the literal "null" as missing, so such devices
        // get an empty name and take the try-both branch.
        String deviceName = StringUtil.isEmpty(device.getName()) ? "" : device.getName();
        Log.d(TAG, "PairedBR :  " + deviceName);

        // 以下样式，进行配对的时候，输入的pin码需要是1234
        if (deviceName.startsWith("106SPBU") || deviceName.startsWith("SNBC")
                || deviceName.startsWith("HD100")) {
            setPin(device, PIN_VALUE_1234);
        } else if (deviceName.startsWith("SP20") || deviceName.startsWith("SP12")) {
            setPin(device, PIN_VALUE_0000);
        } else {
            boolean isPinSucceed = AutoPairedUtils.setPin(device, PIN_VALUE_0000);
            if (!isPinSucceed) {
                setPin(device, PIN_VALUE_1234);
            }
        }
    }

    private void setPin(BluetoothDevice device, String psw) {
        AutoPairedUtils.setPin(device, psw);
    }

}
