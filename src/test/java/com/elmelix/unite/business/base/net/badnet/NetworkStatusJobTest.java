package com.elmelix.unite.business.base.net.badnet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.elmelix.base.AppContext;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A connectivity change reaches the network-status listeners as available or not. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStatusJobTest {

    @Test
    public void connectivityChangesReachListeners() {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);
        // as MainApplication.onCreate registers it
        app.registerReceiver(new BadNetReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        List<String> seen = new ArrayList<>();
        NetworkStatusEmitter.NetworkStatusListener listener = (available, info) -> seen.add(available + " " + info);
        NetworkStatusEmitter.getInstance().addNetworkStatusListener(listener);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        NetworkStatusEmitter.getInstance().removeNetworkStatusListener(listener);

        assertEquals(List.of("false 网络连接不可用"), seen);
        assertEquals(false, NetworkStatusEmitter.getInstance().isAvailable());
    }
}
