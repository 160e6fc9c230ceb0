package com.sf.monitor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.base.AppContext;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.fallback.OKHttp3Dns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

/** The HTTP engine's DNS keeps resolved hosts in memory and on disk while the ops switch allows it; the HTTP SDK's init loads them back. */
@RunWith(RobolectricTestRunner.class)
public class DnsCacheJobTest {

    @Test
    public void resolvedHostIsCachedOnlyWhenSwitchedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);

        AddressCacheEngine.isDnsCacheable.set(false);
        OKHttp3Dns.getInstance().lookup("localhost");
        assertNull(AddressStore.getCacheData(app).get("localhost"));

        // HomeActivity turns the cache on from the ops config
        AddressCacheEngine.isDnsCacheable.set(true);
        List<InetAddress> resolved = OKHttp3Dns.getInstance().lookup("localhost");
        assertEquals(resolved, AddressCacheEngine.getIpByHostname("localhost"));
        String stored = (String) AddressStore.getCacheData(app).get("localhost");
        assertTrue(stored, stored.contains(resolved.get(0).getHostAddress()));

        // the stored mapping reads back as the same addresses
        AddressCacheEngine.copy();
        assertEquals(resolved, AddressCacheEngine.getIpByHostname("localhost"));
    }

    @Test
    public void savedEntryIsAnsweredFromMemoryAfterHttpSdkInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        AddressCacheEngine.isDnsCacheable.set(true);
        // saved by an earlier run, for a name no resolver knows
        AddressStore.save(app, "backend.invalid", GsonUtils.array2Json(
                Collections.singletonList(InetAddress.getByName("127.0.0.1"))));

        try {
            HttpTaskManager.getInstance().init(app, new HttpConfig.Builder().build());
        } catch (RuntimeException refusedKey) {
            // the SDK's key check refuses after its start-up
        }
        assertEquals("127.0.0.1", OKHttp3Dns.getInstance().lookup("backend.invalid").get(0).getHostAddress());
    }
}
