package com.elmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.elmeno.ble.BluetoothLeService;
import com.sf.wear.device.IDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** The badge link binds the BLE service, connects to the paired badge and exchanges a command. */
@RunWith(RobolectricTestRunner.class)
public class BadgeLinkJobTest {

    private static final String MAC = "00:11:22:AA:BB:CC";

    @Test
    public void commandReplyReachesTheCallerWithoutItsFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(new Intent()));
        BluetoothLeService.setConnectedmac(MAC);

        IDeviceImpl device = new IDeviceImpl();
        device.init(app);
        BluetoothDevice badge = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        device.connect(badge, new IDevice.ConnectListener() {
            public void onStart() {
            }

            public void onConnect(BluetoothDevice bluetoothDevice) {
            }

            public void onDisconnect(BluetoothDevice bluetoothDevice) {
            }

            public void onError(int errorCode, String msg) {
            }
        }, "tag1", true);
        shadowOf(Looper.getMainLooper()).idle();

        List<BluetoothGatt> gatts = shadowOf(badge).getBluetoothGatts();
        assertEquals("service connects to the paired badge", 1, gatts.size());
        ShadowBluetoothGatt gatt = shadowOf(gatts.get(0));
        BluetoothGattService channel = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        channel.addCharacteristic(data);
        gatt.addDiscoverableService(channel);
        shadowOf(badge).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        Intent state = lastBroadcast(app, BluetoothLeService.ACTION_CONNECT_STATE_CHANGE);
        assertEquals(1, state.getIntExtra("CONNECT_STATE", 0));
        assertEquals(MAC, state.getStringExtra("mac"));

        // the badge answers the command: 13 bytes of header, the payload, 5 bytes of trailer
        byte[] reply = new byte[13 + 5 + 5];
        Arrays.fill(reply, (byte) 0x7E);
        System.arraycopy("SF123".getBytes(StandardCharsets.US_ASCII), 0, reply, 13, 5);
        Thread badgeSide = new Thread(() -> {
            while (gatt.getLatestWrittenBytes() == null) {
                Thread.yield();
            }
            gatt.getGattCallback().onCharacteristicChanged(gatts.get(0), data, reply);
        });
        badgeSide.start();
        AtomicReference<byte[]> received = new AtomicReference<>();
        device.sendAndReceive(new byte[]{0x01, 0x02, 0x03}, (code, bytes) -> received.set(bytes));
        badgeSide.join();

        assertEquals("01 02 03", hex(gatt.getLatestWrittenBytes()));
        assertNotNull("no reply delivered", received.get());
        assertEquals("SF123", new String(received.get(), StandardCharsets.US_ASCII));
    }

    private static Intent lastBroadcast(Application app, String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        assertNotNull("no broadcast " + action, found);
        return found;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(text.length() > 0 ? " " : "").append(String.format("%02X", b));
        }
        return text.toString();
    }
}
