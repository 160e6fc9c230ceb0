package com.elmelix.next.scanble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.base.AppContext;
import com.elmelix.next.scanble.activity.ScanBluetoothActivity;
import com.elmelix.util.toast.ToastUtil;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The badge's battery broadcast reaches the scanner settings screen through the manager;
 * "获取配对码" asks the badge scanner for its pairing code; "查找设备" reaches its handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingJobTest {

    @Test
    public void batteryAndPairingCodeOnTheSettingsScreen() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ToastUtil.init(RuntimeEnvironment.getApplication());
        ShadowBuild.setManufacturer("sf");   // a badge scanner of the "sf" make
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScanBluetoothActivity activity = Robolectric.buildActivity(ScanBluetoothActivity.class).setup().get();
        TextView battery = activity.findViewById(R.id.tv_scan_ele);
        assertEquals("--", battery.getText().toString());

        Intent intent = new Intent("sf.action.BLUETOOTH_BATTERY_CHANGE").setPackage(activity.getPackageName());
        intent.putExtra("BATTERY_LEVEL", 85);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("85%", battery.getText().toString());

        TextView ask = activity.findViewById(R.id.tv_qr_refresh);
        assertEquals("获取配对码", ask.getText().toString());
        ask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.scanble_getqrcode_success), ShadowToast.getTextOfLatestToast());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);   // the placeholder was a shape
        assertTrue(activity.findViewById(R.id.rl_findDevice).performClick());
    }
}
