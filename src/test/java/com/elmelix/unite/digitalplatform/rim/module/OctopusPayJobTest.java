package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.comui.R;
import com.elmelix.unite.digitalplatform.rim.MPReactContainerActivity;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.rim.RnInstanceJobTest;
import com.elmelix.user.UserJobStart;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JS on an RN screen asks for an Octopus card payment: off a company device it is refused; on one
 * without NFC it is refused with a prompt whose button opens the NFC settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OctopusPayJobTest {

    @Test
    public void tradeIsRefusedOffCompanyDevicesAndWithoutNfc() throws Exception {
        UserJobStart.start();
        Application app = RuntimeEnvironment.getApplication();
        RnInstanceJobTest.installRnApp("payRN", "PayApp");
        Activity screen = Robolectric.buildActivity(MPReactContainerActivity.class, new Intent()
                .putExtra("serviceId", "payRN").putExtra("appPage", "PayApp")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) MPReactNativeInstanceManager.getInstance().get("payRN")
                .getCurrentReactContext().getCatalystInstance();
        List<Object> settled = new ArrayList<>();
        Runnable pay = () -> bridge.callNativeMethod("CyraBexRouterModule", "octopusCardTrade", "tk", "tc",
                Collections.emptyMap(), new PromiseImpl(v -> settled.add(v[0]), e -> settled.add(e[0])));

        pay.run();
        ShadowBuild.setDevice("HHT7AX");
        pay.run();
        assertEquals(2, settled.size());
        assertTrue(settled.get(0).toString().contains("error_request_device_no_support"));
        assertTrue(settled.get(1).toString().contains("error_request_no_nfc"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.right_click_orange).performClick();
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }
}
