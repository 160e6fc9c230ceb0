package com.elmelix.printer.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The printer screen lists bonded and discovered printers (not other devices) and pairs one with its model's PIN. */
@RunWith(RobolectricTestRunner.class)
public class PrinterDiscoveryJobTest {

    @Test
    public void printersAreFoundAndPairedWithTheirPin() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice bonded = device(adapter, "00:11:22:33:44:01", "SP20-0001", 0x0680);
        BluetoothDevice phone = device(adapter, "00:11:22:33:44:02", "SP20-phone", 0x020C);
        shadowOf(adapter).setBondedDevices(Set.of(bonded, phone));
        BluetoothManager manager = BluetoothManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        manager.registerAutoPairedReceiver(screen);
        List<String> found = new ArrayList<>();
        manager.setOnScanDeviceListener(new OnScanDeviceListener() {
            @Override
            public void onFoundDevice(PrinterInfo printerInfo) {
                found.add(printerInfo.getName());
            }

            @Override
            public void onDiscoveryFinished() {
                found.add("finished");
            }
        });

        assertTrue(manager.doDiscovery());
        BluetoothDevice nearby = device(adapter, "00:11:22:33:44:03", "HD100-0003", 0x0680);
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, nearby));
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SP20-0001", "HD100-0003", "finished"), found);

        manager.createBond(nearby.getAddress());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, nearby));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals("1234".getBytes(), shadowOf(nearby).getPin());
    }

    private static BluetoothDevice device(BluetoothAdapter adapter, String mac, String name, int deviceClass) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, deviceClass)));
        return device;
    }
}
