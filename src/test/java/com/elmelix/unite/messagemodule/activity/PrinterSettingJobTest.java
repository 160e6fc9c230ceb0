package com.elmelix.unite.messagemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MSG-01: the launch settings' print setting: the copies chosen are kept with the default printer. */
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
}
