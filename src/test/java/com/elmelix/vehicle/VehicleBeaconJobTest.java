package com.elmelix.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.base.AppContext;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.vehicle.beacon.Beacon;
import com.elmelix.vehicle.parse.FrameParseManager;
import com.elmelix.vehicle.parse.IFrameParse;
import com.elmelix.vehicle.statistics.StatisticsResult;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** An in-car beacon's advert read by its name's parser; the detector's LE scan (through the Bluetooth façade) reports the moving vehicle. */
@RunWith(RobolectricTestRunner.class)
public class VehicleBeaconJobTest {

    private static byte[] advert(int speed) {
        return new byte[]{
                2, 0x01, 0x06,                                            // flags
                4, 0x16, 0x01, (byte) speed, 0x00,                         // service data: speed in byte 2
                15, (byte) 0xFF, (byte) 0xF7, (byte) 0xF7, 0x53, 0x46, 0x00, 0x01,            // manufacturer data
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,     // device id
                0, 0, 0                                                    // end of record, padding
        };
    }

    @Test
    public void sfbicAdvertGivesSpeedAndDeviceId() {
        IFrameParse parser = new FrameParseManager().getParserByName("SFBIC-01");
        Beacon moving = new Beacon(advert(0x12));
        assertEquals(3, moving.mItems.size());
        assertEquals(0xFF, moving.mItems.get(2).type);
        assertTrue(parser.isSpeedMatch(moving));
        assertFalse(parser.isSpeedMatch(new Beacon(advert(0))));
        assertEquals("1122334455667788", parser.getDeviceId(moving));
    }

    @Test
    public void speedItemHoldingOnlyItsPrefixIsSkipped() {
        Beacon bare = new Beacon(new byte[]{3, (byte) 0xFF, 0x11, 0x00, 0, 0, 0});   // "1100", no speed
        assertFalse(new FrameParseManager().getParserByName("SFT3-01").isSpeedMatch(bare));
        assertFalse(new FrameParseManager().getParserByName("SFT2-01").isSpeedMatch(bare));
    }

    @Test
    public void detectorScansAndReportsTheVehicleItSawMoving() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        AppContext.injectContext(RuntimeEnvironment.getApplication());       // as MainApplication
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        BluetoothManager.getInstance().init(RuntimeEnvironment.getApplication());
        BlockingQueue<StatisticsResult> detected = new ArrayBlockingQueue<>(1);
        VehicleDetector.getInstance().start(detected::add); // as VehicleReporter.check after login
        BluetoothAdapter.LeScanCallback scan = null;
        for (int i = 0; i < 1000 && scan == null; i++, Thread.sleep(20)) {
            scan = shadowOf(adapter).getLeScanCallbacks().stream().findFirst().orElse(null);
        }
        BluetoothDevice beacon = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(beacon).setName("SFBIC-01");
        scan.onLeScan(beacon, -50, advert(0x12));
        scan.onLeScan(beacon, -50, advert(0x20));
        scan.onLeScan(beacon, -50, advert(0));      // standing still: not counted
        scan.onLeScan(beacon, -90, advert(0x12));   // too weak: not counted

        StatisticsResult result = detected.poll(VehicleDetector.TOTAL_SCAN + 10, TimeUnit.SECONDS);
        VehicleDetector.getInstance().destroy();
        assertEquals("1122334455667788", result.id);
        assertEquals(2, result.count);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }
}
