package com.elmelix.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A print task of waybills is rendered for the default printer, queued and sent; sending stops at the withheld SPP UUID and the task ends with that code. */
@RunWith(RobolectricTestRunner.class)
public class QueuedPrintJobTest {

    @Test
    public void taskIsRenderedQueuedAndEndsWithTheConnectionCode() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        String mac = "00:11:22:AA:BB:CD";
        shadowOf(adapter.getRemoteDevice(mac)).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothManager.getInstance().init(RuntimeEnvironment.getApplication());
        PrinterIni.addPrinter(new PrinterInfo(mac, "SP20-0001"));
        PrinterIni.setDefaultPrinterAddr(mac);

        PrinterManage printer = PrinterManage.getInstance();
        printer.init(RuntimeEnvironment.getApplication(), "755", "courier01");
        List<String> ended = new ArrayList<>();
        printer.addBluetoothServiceListener(new PrinterLinstener() {
            @Override
            public void onPrintComplete(int state, int taskId, String waybillNo) {
                ended.add(state + " " + taskId + " " + waybillNo);
            }

            @Override
            public void onPrintProgressUpdate(int sendStatus, int taskId, int printCurrCount, int printSumCount, int delayedTime,
                                              ITemplate template, String entranceFlag) {
            }
        });
        PrintPickupBean bean = new Gson().fromJson("{\"waybillNo\":\"SF1234567890\",\"consigneeContact\":\"Li Lei\"}", PrintPickupBean.class);
        printer.execute(9, Collections.singletonList(bean), true, "pickup");

        assertEquals("SP20", bean.getPrintSeries());    // the label was built for the default printer
        for (int i = 0; i < 1000 && ended.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2 9 SF1234567890", ended.get(0)); // code 2: no socket to the printer
        assertTrue(printer.getPrinterTips(2).length() > 0);
    }
}
