/*
 * Drives Bluetooth pairing and RFCOMM socket creation by calling BluetoothDevice methods through
 * reflection. Each helper catches any exception, logs it and returns false or null instead of
 * throwing. autoPaire chains the helpers: it sets the PIN, starts bonding, then dismisses the
 * pairing prompt.
 */
package com.elmelix.printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.lang.reflect.Method;

class AutoPairedUtils {
    /**
     * 与设备配对
     */
    public static boolean autoPaire(BluetoothDevice device, String psw){
        // A device that is already bonded returns true at once, with no PIN or bond call.
        int state = device.getBondState();
        if (state == BluetoothDevice.BOND_BONDED) {
            return true;
        }
        // All three steps run even if an earlier one fails, because each result is stored before
        // the check. The result is true only when all three report true.
        boolean setPIN = setPin(device, psw);
        Log.d("AutoPairedUtils","setPin:" + setPIN);
        boolean createBond = createBond(device);
        Log.d("AutoPairedUtils","createBond:" + createBond);
        boolean cancelInput = cancelPairingUserInput(device);
        Log.d("AutoPairedUtils","cancelInput:" + cancelInput);
        if (setPIN && createBond && cancelInput){
            return true;
        }
        return false;
    }

    /**
     * 设置配对PIN码
     */
    public static boolean setPin(BluetoothDevice device, String psw){
        try {
            // getDeclaredMethod looks only at methods declared by the device's runtime class
            // itself, unlike getMethod, which also finds inherited public methods. The PIN string
            // is turned into bytes with the platform default charset.
            Method  aMethod = device.getClass().getDeclaredMethod(
                    "setPin", byte[].class);
            return (boolean) aMethod.invoke(device, psw.getBytes());
        } catch (Exception e) {
            BluetoothLog.e("AutoPairedUtils: setPin "+e);
            return false;
        }
    }

    /**
     * 与设备配对
     */
    public static boolean createBond(BluetoothDevice device){
        try {
            Method addr = device.getClass().getMethod("createBond");
            return (boolean) addr.invoke(device);
        } catch (Exception e) {
            BluetoothLog.e("AutoPairedUtils: createBond "+e);
            return false;
        }
    }

    /**
     * true 取消配对框 false 不取消配对框
     * @param device
     * @return
     */
    public static boolean cancelPairingUserInput(BluetoothDevice device){
        try {
            Method cancelPairingUserInput = device.getClass()
                    .getDeclaredMethod("cancelPairingUserInput");
            boolean cancel = (boolean) cancelPairingUserInput.invoke(device);
            return cancel;
        } catch (Exception e) {
            BluetoothLog.e("AutoPairedUtils: ancelPairingUserInput "+e);
            return false;
        }
    }

    public static boolean setPairingConfirmation(BluetoothDevice device,boolean isConfirm) {
        try {
            Method setPairingConfirmation = device.getClass().getMethod("setPairingConfirmation",boolean.class);
            boolean invokeResult = (boolean) setPairingConfirmation.invoke(device, isConfirm);
            return invokeResult;
        } catch (Exception ex) {
           BluetoothLog.e("AutoPairedUtils: setPairingConfirmation "+ex);
            return false;
        }
    }

    /**
     * 打开端口
     * @param bluetoothDevice 设备
     * @param port 端口
     * @return BluetoothSocket
     */
    public static BluetoothSocket createRfcommSocket(BluetoothDevice bluetoothDevice, int port){
        // Stays null when the lookup or the invocation fails, so callers must check for null
        // before connecting.
        BluetoothSocket socket = null;
        try {
            Method createRfcommSocket = bluetoothDevice.getClass().getMethod("createRfcommSocket", int.class);
            socket = (BluetoothSocket) createRfcommSocket.invoke(bluetoothDevice, port);
        } catch (Exception e){
            BluetoothLog.e("AutoPairedUtils: createRfcommSocket "+e);
        }
        return socket;
    }
}
