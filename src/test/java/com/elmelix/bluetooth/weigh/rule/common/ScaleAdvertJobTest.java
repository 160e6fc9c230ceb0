package com.elmelix.bluetooth.weigh.rule.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.weigh.read.IWeighCallback;
import com.elmelix.scaler.bluetooth.WeightBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicReference;

/** DEV-13: a portable scale's advert ("2352" frame) read as a stable weight. */
@RunWith(RobolectricTestRunner.class)
public class ScaleAdvertJobTest {

    private static byte[] advert(String flags) {
        String hex = "0201062352" + "0001" + "0002" + "01" + "AABBCCDDEEFF" + "64" + "00" + flags + "0004D2" + "0009A4";
        byte[] raw = new BigInteger("FF" + hex, 16).toByteArray();
        byte[] bytes = new byte[raw.length - 2];
        System.arraycopy(raw, 2, bytes, 0, bytes.length);
        return bytes;
    }

    @Test
    public void stableReadingReachesTheCallbackAndUnstableOneDoesNot() {
        AtomicReference<WeightBean> weight = new AtomicReference<>();
        DefaultRuleImpl rule = new DefaultRuleImpl(new IWeighCallback() {
            @Override
            public void onWeight(WeightBean scaleDevice) {
                weight.set(scaleDevice);
            }

            @Override
            public void onConnectStatus(int status) {
            }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");

        assertNotNull(rule.matchDevice(device, -50, advert("08")));
        rule.processWeight(device, -50, advert("00"));
        assertNull(weight.get());

        rule.processWeight(device, -50, advert("08"));
        assertEquals(1.234f, weight.get().getWeightValue(), 0.0001f);
        assertEquals("11:22:33:44:55:66", weight.get().getMac());
    }
}
