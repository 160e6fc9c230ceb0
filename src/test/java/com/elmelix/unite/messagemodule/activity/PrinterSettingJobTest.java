package com.elmelix.unite.messagemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launch settings' print setting: the copies chosen are kept with the default printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingJobTest {

    @Test
    public void chosenCopiesAreKeptWithDefaultPrinter() throws Exception {
        UserJobStart.start();
        PrinterIni.init(RuntimeEnvironment.getApplication());
        // a printer added on the manager screen, made the default
        PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:55", "HM-A300"));
        PrinterIni.setDefaultPrinterIndex(0);

        Activity launchSetting = Robolectric.buildActivity(Activity.class).setup().get();
        PrinterSettingActivity.gotoActivityForResult(launchSetting, PrinterSettingActivity.SETTING, 7);
        Intent start = shadowOf(launchSetting).getNextStartedActivity();
        PrinterSettingActivity screen = Robolectric.buildActivity(PrinterSettingActivity.class, start).setup().get();
        assertEquals("HM-A300", ((android.widget.TextView) screen.findViewById(R.id.select_printer_txt)).getText().toString());
        screen.findViewById(R.id.printer_main_waybill).performClick();
        screen.findViewById(R.id.printer_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // kept where RN's print template module and the next visit read it
        com.elmelix.unite.messagemodule.bean.PrinterSettingBean setting = PrinterSettingActivity.getPrinterSettingBean(launchSetting);
        assertTrue(setting.isMainWaybillChecked());
        assertEquals("00:11:22:33:44:55", setting.getPrintMacAddr());
    }

    /** The top bar heads the screen, the save button is named, and the material row holds its choices. */
    @Test
    public void screenShowsItsBarButtonAndMaterialRow() throws Exception {
        UserJobStart.start();
        PrinterIni.init(RuntimeEnvironment.getApplication());
        // the default printer is of a make with no material choice
        PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:66", "QL-820"));
        PrinterIni.setDefaultPrinterIndex(PrinterIni.getAddedPrinters().size() - 1);
        Activity launchSetting = Robolectric.buildActivity(Activity.class).setup().get();
        PrinterSettingActivity.gotoActivityForResult(launchSetting, PrinterSettingActivity.SETTING, 7);
        PrinterSettingActivity screen = Robolectric.buildActivity(PrinterSettingActivity.class,
                shadowOf(launchSetting).getNextStartedActivity()).setup().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(screen.findViewById(R.id.toolBar), ((ViewGroup) content.getChildAt(0)).getChildAt(0));
        assertEquals("保存", ((TextView) screen.findViewById(R.id.printer_btn)).getText().toString());
        assertNull(screen.findViewById(R.id.btn_plps_ensure));
        // the row this printer has no use for is hidden, choices and all
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.printer_material_ll).getVisibility());
        assertFalse(screen.findViewById(R.id.one_materials_rb).isShown());
        assertFalse(screen.findViewById(R.id.multiple_materials_rb).isShown());
    }

    /** With two printers on file, a tap on the second's row of 选择打印机 and 确定 make it the printer. */
    @Test
    public void tapOnPrinterRowMakesItThePrinter() throws Exception {
        UserJobStart.start();
        PrinterIni.init(RuntimeEnvironment.getApplication());
        PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:77", "HM-A300"));
        PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:88", "HM-T3"));
        int second = PrinterIni.getAddedPrinters().size() - 1;
        PrinterIni.setDefaultPrinterIndex(second - 1);
        Activity launchSetting = Robolectric.buildActivity(Activity.class).setup().get();
        PrinterSettingActivity.gotoActivityForResult(launchSetting, PrinterSettingActivity.SETTING, 7);
        PrinterSettingActivity screen = Robolectric.buildActivity(PrinterSettingActivity.class,
                shadowOf(launchSetting).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.select_printer_ll).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recycler_plps_printers);
        // a finger on the second printer's name, where the user reads it
        View name = rows.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.tv_aisd_name);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        View window = list.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.btn_plps_ensure).performClick();

        assertEquals("HM-T3", ((TextView) screen.findViewById(R.id.select_printer_txt)).getText().toString());
        assertEquals("00:11:22:33:44:88", PrinterIni.getDefaultPrinterAddr());
    }

    /** On a first visit, with nothing saved, the mailing switch turned on is saved on. */
    @Test
    public void mailingSwitchIsSavedOnFirstVisit() throws Exception {
        UserJobStart.start();
        PrinterIni.init(RuntimeEnvironment.getApplication());
        PrinterIni.addPrinter(new PrinterInfo("00:11:22:33:44:99", "HM-A300"));
        PrinterIni.setDefaultPrinterIndex(PrinterIni.getAddedPrinters().size() - 1);
        PrinterSettingActivity screen = Robolectric.buildActivity(PrinterSettingActivity.class).setup().get();
        screen.findViewById(R.id.printer_main_waybill).performClick();
        screen.findViewById(R.id.tb_should_print_mailing).performClick();
        screen.findViewById(R.id.printer_btn).performClick();

        assertTrue(PrinterSettingActivity.getPrinterSettingBean(screen).isPrintMailing());
    }
}
