package com.elmelix.unite.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Keyed callbacks meet their notifications; screens are started by action string. */
@RunWith(RobolectricTestRunner.class)
public class ComModuleBridgeJobTest {

    private static final String KEY = "com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity";

    @Test
    public void notifiesRegisteredCallbacksAndStartsByAction() {
        List<Integer> received = new ArrayList<>();
        IDataCallback callback = (cmd, bundle) -> received.add(cmd);
        ComModuleBridge.registerDataCallback(KEY, callback);
        ComModuleBridge.notifyDataCallback(KEY, 100, new Bundle());
        ComModuleBridge.unregisterDataCallback(KEY, callback);
        ComModuleBridge.notifyDataCallback(KEY, 101, new Bundle());
        assertEquals(List.of(100), received);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(ComModuleBridge.START_SUCCESS, ComModuleBridge.startActivity(activity, "com.elmelix.unite.RecordListActivity"));
        assertEquals(ComModuleBridge.NOT_FOUND, ComModuleBridge.startActivity(activity, "com.elmelix.unite.no.SuchActivity"));
        assertEquals(ComModuleBridge.NULL_ACTION, ComModuleBridge.startActivity(activity, (String) null));
    }
}
