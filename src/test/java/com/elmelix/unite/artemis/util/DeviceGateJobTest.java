package com.elmelix.unite.artemis.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Handheld models pass the device gate by substring; install and red-scan need the exact model. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGateJobTest {

    @Test
    public void modelDecidesTheGates() {
        ShadowBuild.setDevice("generic");
        ShadowBuild.setModel("HHT7AGN-S");
        assertTrue(DeviceUtils.validDevice());
        assertTrue(DeviceUtils.valid6_7_Device());
        assertFalse(DeviceUtils.valid8_Device());
        assertFalse(DeviceUtils.installValidDevice());

        ShadowBuild.setModel("hht7a");
        assertTrue(DeviceUtils.installValidDevice());

        ShadowBuild.setModel("Pixel 8");
        assertFalse(DeviceUtils.validDevice());
        assertFalse(DeviceUtils.isSupportRedScan());
    }
}
