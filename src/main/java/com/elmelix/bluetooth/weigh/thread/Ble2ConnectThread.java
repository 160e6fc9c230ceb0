/*
 * Connects to a classic Bluetooth scale over an insecure RFCOMM socket, using the service UUID the
 * rule supplies. It then passes the open socket to the rule's processWeight every 250 ms. The rule
 * learns the connection result through onConnectStatus. stopWeigh lets another thread end the
 * session by closing the socket and clearing the device.
 */
package com.elmelix.bluetooth.weigh.thread;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.printer.bluetooth.BluetoothLog;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Classic Bluetooth (RFCOMM) scale connection. It connects once, then polls the rule every
 * SLEEP_TIME ms until the shared stopThread flag is set or a read fails. The socket is closed on every exit path.
 */
public class Ble2ConnectThread extends Thread {


    /**
     * Set to null by stopWeigh, but run checks it only at its start, so stopping before start
     * makes run exit without connecting.
     */
    private BluetoothDevice device;
    private BluetoothSocket bluetoothSocket;
    private final IRule rule;
    private final AtomicBoolean stopThread;


    public Ble2ConnectThread(final BluetoothDevice device,
                             final IRule rule,
                             final AtomicBoolean stopThread) {
        this.device = device;
        this.stopThread = stopThread;
        this.rule = rule;
    }

    /**
     * 蓝牙2.0
     */
    @Override
    public void run() {
        if (this.device == null) {
            return;
        }
        try {
            // An unparseable UUID string from the rule throws here and is reported as 20000, like
            // any connect failure.
            this.bluetoothSocket = device.createInsecureRfcommSocketToServiceRecord(
                    UUID.fromString(rule.ble2DeviceUuid()));
            if (this.bluetoothSocket != null) {
                this.bluetoothSocket.connect();
            }
            BluetoothLog.d("连接蓝牙秤： " + this.device.getName() + "成功！");
            // 10000 is sent only after connect returned without throwing; the polling loop then
            // runs on this same thread inside the try, so the socket stays open until it ends.
            rule.onConnectStatus(10000);
            //获取称数据
            sendWeightMsg();
        } catch (Exception e) {
            rule.onConnectStatus(20000);
            BluetoothLog.d("连接蓝牙秤错误："+ e);
        } finally {
            try {
                if (this.bluetoothSocket != null) {
                    this.bluetoothSocket.close();
                }
            } catch (IOException e) {
                BluetoothLog.d("关闭蓝牙秤错误："+ e);
            }
        }
    }

    private static final long SLEEP_TIME = 250; //获取重量消息时间间隔

    /**
     * 发送数据
     */
    private void sendWeightMsg() {
        // The flag is read once per pass, so a stop is noticed after at most one 250 ms sleep plus
        // one processWeight call.
        while (!this.stopThread.get()) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                BluetoothLog.e("获取台式蓝牙秤数据失败，线程中断 %s", e);
                Thread.currentThread().interrupt();
            }
            //获取数据
            if (this.rule != null) {
                this.rule.processWeight(device, bluetoothSocket);
            }
        }
    }

    /**
     * Closing from another thread aborts a pending connect, which run then reports as 20000; run's
     * finally closes the socket again.
     */
    public void stopWeigh() {
        BluetoothLog.d("断开2.0蓝牙秤： " + this.device + ", bluetoothSocket: " + this.bluetoothSocket);
        if (this.bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.device = null;
    }
}
