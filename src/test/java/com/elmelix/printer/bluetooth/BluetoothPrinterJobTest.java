package com.elmelix.printer.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The printer stack as MainApplication and the printer screens use it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterJobTest {

    private static final String MAC = "00:11:22:AA:BB:CC";

    @Test
    public void initKeepsPrintersAndConnectingStopsAtTheWithheldSppUuid() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);

        BluetoothManager manager = BluetoothManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        PrinterIni.addPrinter(new PrinterInfo(MAC, "SP20-8899"));
        PrinterIni.setDefaultPrinterAddr(MAC);
        assertEquals("SP20-8899", PrinterIni.getDefaultPrinterName());
        assertEquals(MAC, PrinterIni.getSelectedPrinterAddr());
        assertEquals(1, PrinterIni.getDefaultPrinter().getLabel());

        // The RFCOMM socket needs the service UUID, which the sources withhold: code 2.
        assertEquals(Integer.valueOf(2), manager.openResult(MAC));
    }

    @Test
    public void seriesAndStatusTipsFollowThePrinterName() {
        assertEquals("SP20", BluetoothUtils.getPrinterSeries(MAC, "SP20-8899"));
        assertEquals("106SPBU", BluetoothUtils.getPrinterSeries(MAC, "106SPBU-01"));
        assertEquals("UNKNOWN", BluetoothUtils.getPrinterSeries(MAC, "Phone"));
        assertTrue(BluetoothUtils.getSpPrinterTips(21).length() > 0);
    }
}
