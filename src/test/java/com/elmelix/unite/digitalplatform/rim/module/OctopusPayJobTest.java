package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DPR-22: JS asks for an Octopus card payment; it is refused off a company device, with NFC off and while the
 * card app is missing (each with its prompt); then the card SDK's trade screen opens from the RN screen and
 * its result settles the JS promise.
 */
@RunWith(RobolectricTestRunner.class)
public class OctopusPayJobTest {

    @Test
    public void tradeIsCheckedThenOpensTheCardScreenWhoseResultReachesJs() throws Exception {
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
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        pay.run();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, settled.size());
        assertTrue(settled.get(0).toString().contains("error_request_device_no_support"));
        assertTrue(settled.get(1).toString().contains("error_request_no_nfc"));
        assertTrue(settled.get(2).toString().contains("error_request_no_install"));

        PackageInfo card = new PackageInfo();
        card.packageName = "com.octopuscards.octopusframework";
        shadowOf(app.getPackageManager()).installPackage(card);
        pay.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent trade = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(trade, Activity.RESULT_OK, new Intent());
        assertEquals("ok_request", settled.get(3));
    }
}
