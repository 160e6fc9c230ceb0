package com.elmelix.next.scanble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.activity.ScanBluetoothActivity;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CORE-41/42: the badge's battery broadcast reaches the scanner settings screen through the manager. */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingJobTest {

    @Test
    public void batteryBroadcastShowsOnTheSettingsScreen() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ScanBluetoothActivity activity = Robolectric.buildActivity(ScanBluetoothActivity.class).setup().get();
        TextView battery = activity.findViewById(R.id.tv_scan_ele);
        assertEquals("--", battery.getText().toString());

        Intent intent = new Intent("sf.action.BLUETOOTH_BATTERY_CHANGE").setPackage(activity.getPackageName());
        intent.putExtra("BATTERY_LEVEL", 85);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("85%", battery.getText().toString());
    }
}
