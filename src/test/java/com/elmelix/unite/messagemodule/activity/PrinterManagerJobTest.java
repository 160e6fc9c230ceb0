package com.elmelix.unite.messagemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.unite.messagemodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The printer manager screen lists a scanned printer and installs it as the first, default printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterManagerJobTest {

    @Test
    public void scannedPrinterIsInstalledAsDefault() {
        com.elmelix.base.AppContext.injectContext(RuntimeEnvironment.getApplication());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothManager.getInstance().init(RuntimeEnvironment.getApplication());
        PrinterManagerActivity screen = Robolectric.buildActivity(PrinterManagerActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_printerMange_noDevice).getVisibility());

        screen.findViewById(R.id.btn_printerManager_refresh).performClick();
        BluetoothDevice nearby = adapter.getRemoteDevice("00:11:22:33:44:03");
        shadowOf(nearby).setName("HD100-0003");
        shadowOf(nearby).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, 0x0680)));
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, nearby));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView scanned = screen.findViewById(R.id.recycler_printerManage_scanedDevices);
        scanned.measure(0, 0);
        scanned.layout(0, 0, 1000, 1000);
        scanned.getChildAt(0).findViewById(R.id.btn_aipi_install).performClick();

        assertEquals(1, PrinterIni.getAddedPrinters().size());
        assertEquals("00:11:22:33:44:03", PrinterIni.getAddedPrinters().get(0).getAddr());
        assertEquals(0, PrinterIni.getDefaultPrinterIndex());
        assertEquals(0, scanned.getAdapter().getItemCount());
    }
}
