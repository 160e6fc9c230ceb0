package com.elmelix.bluetooth.weigh.rule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.bluetooth.BluetoothDispatcher;
import com.elmelix.bluetooth.weight.WeightDeviceListener;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.bluetooth.weigh.rule.xs.XSRule2Impl;
import com.elmelix.bluetooth.weigh.thread.Ble2ConnectThread;
import com.elmelix.scaler.bluetooth.WeightBean;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** A portable scale's advert ("2352" frame) read as a stable weight; a scan through the Bluetooth façade lists the scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleAdvertJobTest {

    private static byte[] advert(String flags) {
        return advert(flags, "0004D2");
    }

    private static byte[] advert(String flags, String weight) {
        String hex = "0201062352" + "0001" + "0002" + "01" + "AABBCCDDEEFF" + "64" + "00" + flags + weight + "0009A4";
        byte[] raw = new BigInteger("FF" + hex, 16).toByteArray();
        byte[] bytes = new byte[raw.length - 2];
        System.arraycopy(raw, 2, bytes, 0, bytes.length);
        return bytes;
    }

    private static DefaultRuleImpl ruleReportingTo(AtomicReference<WeightBean> weight) {
        return new DefaultRuleImpl(new IWeighCallback() {
            @Override
            public void onWeight(WeightBean scaleDevice) {
                weight.set(scaleDevice);
            }

            @Override
            public void onConnectStatus(int status) {
            }
        });
    }

    @Test
    public void stableReadingReachesTheCallbackAndUnstableOneDoesNot() {
        AtomicReference<WeightBean> weight = new AtomicReference<>();
        DefaultRuleImpl rule = ruleReportingTo(weight);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");

        assertNotNull(rule.matchDevice(device, -50, advert("08")));
        rule.processWeight(device, -50, advert("00"));
        assertNull(weight.get());

        rule.processWeight(device, -50, advert("08"));
        assertEquals(1.234f, weight.get().getWeightValue(), 0.0001f);
        assertEquals("11:22:33:44:55:66", weight.get().getMac());
    }

    /** 9.042 kg is 002352 in hex: the frame's marker digits inside the weight. */
    @Test
    public void weightWhoseHexHoldsTheMarkerIsRead() {
        AtomicReference<WeightBean> weight = new AtomicReference<>();
        DefaultRuleImpl rule = ruleReportingTo(weight);
        rule.processWeight(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66"), -50, advert("08", "002352"));
        assertEquals(9.042f, weight.get().getWeightValue(), 0.0001f);
    }

    @Test
    public void scanThroughTheFacadeListsThePortableScale() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());  // as MainApplication
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        List<WeightBean> found = new ArrayList<>();
        BluetoothDispatcher.addWeightDeviceListener(new WeightDeviceListener() {
            @Override
            public void onGetDeskBluetoothDevices(List<WeightBean> weightBeans) {
            }

            @Override
            public void onGetDeskWeight(WeightBean weightBean) {
            }

            @Override
            public void onGetSmallBluetoothDevices(List<WeightBean> weightBeans) {
                found.addAll(weightBeans);
            }

            @Override
            public void onBluetoothState(WeightBean bean, int state) {
            }
        });
        BluetoothDispatcher.scanLeDevice(true, 1, null);   // as the scale screen asks for portable scales

        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        BluetoothDevice scale = adapter.getRemoteDevice("11:22:33:44:55:77");
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, advert("08")));
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(scale, record, -50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11:22:33:44:55:77", found.get(found.size() - 1).getMac());
    }

    @Test
    public void tableScaleThatDropsItsLinkIsReportedDisconnected() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        List<Float> weights = new CopyOnWriteArrayList<>();
        Ble2ConnectThread reader = new Ble2ConnectThread(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:88"),
                new XSRule2Impl(new IWeighCallback() {
                    @Override
                    public void onWeight(WeightBean weight) {
                        weights.add(weight.getWeightValue());
                    }

                    @Override
                    public void onConnectStatus(int status) {
                        statuses.add(status);
                    }
                }), new AtomicBoolean(false));
        reader.start();
        for (int i = 0; i < 250 && !statuses.contains(10000); i++) {
            Thread.sleep(20);
        }
        BluetoothSocket socket = ReflectionHelpers.getField(reader, "bluetoothSocket");
        Thread scale = new Thread(() -> {   // the scale sends one reading, then its link drops
            try {
                shadowOf(socket).getInputStreamFeeder().write("ABCDEFG 1.250kg".getBytes());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        scale.start();
        scale.join();
        reader.join(5000);
        assertEquals(1.25f, weights.get(0), 0.0001f);
        assertFalse("still polling the dead link", reader.isAlive());
        assertEquals(20000, (int) statuses.get(statuses.size() - 1));
    }
}
