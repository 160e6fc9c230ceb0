package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.rim.MPReactContainerActivity;
import com.elmelix.unite.digitalplatform.rim.RnInstanceJobTest;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A rights tile, built as MineViewModelV2 builds one for each right of the courier, opens the
 * installed dqcApp micro-app on the React Native container with the right's id; a tile without a right opens nothing.
 * No screen of the program shows these tiles (the rights list has no observer), so the test taps the tile's own entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RightsTileJobTest {

    @Test
    public void rightsTileOpensTheDqcAppWithItsRight() throws Exception {
        DpmApp.logIn("");
        RnInstanceJobTest.installRnApp("dqcApp", "DqcApp");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ReactNativeInfoObject dqcApp = ReactNativeManager.getInstance().getReactNative("dqcApp");

        new RNLocationEntryAppItem("Insurance", null, dqcApp, 0, 0).startApp(mine, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals("网络异常，请重新进入", ShadowToast.getTextOfLatestToast());

        new RNLocationEntryAppItem("Loans", null, dqcApp, 0, 7).startApp(mine, new Bundle());
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(MPReactContainerActivity.class.getName(), mine.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("dqcApp", started.getStringExtra("serviceId"));
        assertEquals("{\"rightId\":7}", started.getBundleExtra("bundle").getString("params"));
    }
}
