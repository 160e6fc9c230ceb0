/*
 * Opens a GATT connection to a Bluetooth LE scale, turns on notifications for every characteristic
 * that supports them, and routes the incoming values to a weight-parsing rule. run only issues the
 * connection request, so the work happens in gattCallback as the stack reports state changes,
 * discovered services, descriptor writes and changed values. After a connect, service discovery is
 * posted to the handler. Discovery then enables notifications one descriptor write at a time, and
 * the first matched value picks the rule that parses all later ones. The shared stopThread flag
 * makes the callbacks return early, and stopWeight tears the connection down.
 */
package com.elmelix.bluetooth.weigh.thread;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.elmelix.bluetooth.weigh.rule.IRule;
import com.elmelix.printer.bluetooth.BluetoothLog;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class Ble4ConnectThread extends Thread {
    private final BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    private final AtomicBoolean stopThread;
    private static final String TAG = Ble4ConnectThread.class.getSimpleName();
    /**
     * Set by the first successful matchDevice and then used for every later value for the life of
     * this object, so matching happens at most once per instance.
     */
    private IRule realRule = null;
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the peripheral to start sending notifications.
     */
    private static final String DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    private Context context;
    /**
     * Receives connection status reports and chooses realRule; stopWeight sets it to null, after
     * which onCharacteristicChanged drops every value.
     */
    private IRule ruleList;
    private final Handler handler;
    public Ble4ConnectThread(final Context context,
                             final Handler handler,
                             final BluetoothDevice device,
                             IRule ruleList, final AtomicBoolean stopThread) {
        this.context = context;
        this.device = device;
        this.ruleList = ruleList;
        this.stopThread = stopThread;
        this.handler = handler;
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Ends up holding the last notifying characteristic found and is read only to choose the
        // log message after discovery.
        private BluetoothGattCharacteristic mNotifyCharacteristic = null;
        // The head is the descriptor write in flight; Android GATT runs one operation at a time,
        // so later writes wait here until onDescriptorWrite reports on the head.
        private final Queue<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothLog.d(TAG + " gattCallback onConnectionStateChange [0-disconnect, 2-connected]"
                    + "status=" + status + ", newState=" + newState);
            {
                if(stopThread.get()){
                    return;
                }

                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Discovery runs on the handler's thread 300 ms later, not inside this
                    // callback; the connected status is reported at once, before any service is
                    // known.
                    handler.postDelayed(gatt::discoverServices, 300);
                    ruleList.onConnectStatus(10000);
                } else {
                    // Every state other than connected, including disconnecting, is reported as
                    // 20000.
                    ruleList.onConnectStatus(20000);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothLog.d(TAG + " gattCallback onServicesDiscovered status=" + status);
            {
                if(stopThread.get()){
                    return;
                }
                // A failed discovery leaves notifications off; this path issues no further
                // request.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onServicesDiscovered(gatt);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            {
                if(stopThread.get()){
                    return;
                }
                if(characteristic == null){
                    return;
                }
                if(ruleList == null){
                    return;
                }
                // Once a rule is cached, values skip matching. Until then each value is offered to
                // matchDevice with 0 and its raw bytes, and a null result drops that value so the
                // next one is tried.
                if(realRule != null)
                    realRule.processWeight(device, gatt, characteristic);
                else {
                    IRule rule = ruleList.matchDevice(device, 0, characteristic.getValue());
                    if (rule != null) {
                        realRule = rule;
                        rule.processWeight(device, gatt, characteristic);
                    }
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            synchronized (pendingDescriptors) {
                // Removes the descriptor whose write just finished, whatever its status, so a
                // failed write does not stall the rest of the queue.
                pendingDescriptors.poll();
                if (stopThread.get()) {
                    pendingDescriptors.clear();
                    return;
                }
                // peek rather than poll: the next descriptor stays at the head while its own write
                // is in flight.
                BluetoothGattDescriptor next = pendingDescriptors.peek();
                if (next != null) {
                    gatt.writeDescriptor(next);
                }
            }
        }

        private void onServicesDiscovered(BluetoothGatt gatt) {
            synchronized (pendingDescriptors) {
                // Writes left from a dropped connection get no callback.
                pendingDescriptors.clear();
            }
            // Every notifying characteristic on every service is enabled; for example, a scale
            // with two notify characteristics gets two queued descriptor writes.
            final List<BluetoothGattService> gattServices = gatt.getServices();
            for (BluetoothGattService gattService : gattServices) {
                final List<BluetoothGattCharacteristic> gattCharacteristics =
                        gattService.getCharacteristics();

                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {

                    int charaProp = gattCharacteristic.getProperties();

                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        mNotifyCharacteristic = gattCharacteristic;
                        setCharacteristicNotification(gatt, gattCharacteristic, true);
                    }
                }
            }
            if (mNotifyCharacteristic != null) {
                BluetoothLog.d( "蓝牙连接成功");
            } else {
                BluetoothLog.d("cant find the notify");
            }
        }

        /**
         * 设置通知
         * @param gatt
         * @param gattCharacteristic
         * @param enabled
         */
        private void setCharacteristicNotification(final BluetoothGatt gatt,
                                                   BluetoothGattCharacteristic gattCharacteristic,
                                                   boolean enabled) {
            if (gatt == null) {
                return;
            }
            // Enables local delivery only; the descriptor write below is what makes the peripheral
            // send.
            gatt.setCharacteristicNotification(gattCharacteristic, enabled);
            BluetoothLog.d( "start descriptor");
            final BluetoothGattDescriptor clientConfig =
                    gattCharacteristic.getDescriptor(UUID.fromString(DESCRIPTOR_UUID));
            BluetoothLog.d("end descriptor: " + clientConfig);
            // A characteristic lacking the descriptor still has local delivery enabled, but
            // nothing is queued for it.
            if (clientConfig != null) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                synchronized (pendingDescriptors) {
                    pendingDescriptors.add(clientConfig);
                    // A size of 1 means the queue was empty and nothing was in flight, so this
                    // write starts now. With three notify characteristics, the first is written
                    // here and the other two are started one by one from onDescriptorWrite.
                    if (pendingDescriptors.size() == 1) {
                        gatt.writeDescriptor(clientConfig);
                    }
                }
            }
        }
    };

    /**
     * 停止重量
     */
    public void stopWeight() {
        // context is cleared even when no connection object exists; the other references are
        // dropped only when one was created.
        BluetoothLog.d(TAG + " 停止Gatt连接 bluetoothGatt: " + bluetoothGatt);
        context = null;
        if (bluetoothGatt == null) {
            return;
        }
        // disconnect comes first; close then releases the client, after which the stack delivers
        // no more callbacks for it.
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        ruleList = null;
        gattCallback = null;
        bluetoothGatt = null;
    }

    /**
     * 开始蓝牙称
     */
    private void startWeigh() {

        // A second start on the same object reuses the existing client through connect() instead
        // of creating another one.
        if (bluetoothGatt != null) {
            BluetoothLog.d(TAG + " 开始-使用存在的Gatt连接");
            boolean useState = bluetoothGatt.connect();
            BluetoothLog.d(TAG + " 结束-使用存在的Gatt连接： " + useState);
            return;
        } else {
            BluetoothLog.d(TAG + " 开始-建立Gatt连接 ");
            // autoConnect false requests a direct connection attempt now, and TRANSPORT_LE forces
            // LE on dual-mode devices.
            bluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            BluetoothLog.d(TAG + " 结束-建立Gatt连接： " + bluetoothGatt);
        }
    }

    /**
     * 蓝牙4.0
     */
    @Override
    public void run() {
        // Returns right after the connection request; the thread does not wait for any callback.
        startWeigh();
    }
}
