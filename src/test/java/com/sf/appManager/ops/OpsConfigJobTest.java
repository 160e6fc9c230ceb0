package com.sf.appManager.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.biz.DefaultOpsLifeCycle;

import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;
import server.SdkHandlers;

/** Open-ops fetches an app's configs from the server, stores them in Room and answers lookups. */
@RunWith(RobolectricTestRunner.class)
public class OpsConfigJobTest {

    @Test
    public void fetchedConfigsAreStoredAndLookedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as MainApplication.initFileLog does first
        FileLogFactory.initLogFactory(true, app);
        BackendServer server = BackendServer.start();
        SdkHandlers.publishOpsConfig("4711", 1, "4711", "gzipOps", "1", "1");
        SdkHandlers.publishOpsConfig("4711", 2, "pd", "watermark", "text", "{\"on\":1}");

        OpsInitConfig config = new OpsInitConfig.Builder().setHostUrl(server.getUrl()).setEmpNo("000123")
                .setDeptCode("755A").setCityCode("755").setAreaCode("A").setIntervalMinute(30).build();
        config.appId = "4711";
        config.appKey = "key-4711";
        final AtomicInteger saved = new AtomicInteger();
        OpsConfigManager ops = OpsConfigManager.getInstance();
        ops.registerOpsListener(new DefaultOpsLifeCycle() {
            @Override
            public void onSavedOps(String data) {
                saved.incrementAndGet();
            }
        });
        ops.init(app, config);
        ops.fetchOps();

        long end = System.currentTimeMillis() + 10_000;
        while (saved.get() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("configs were never saved", saved.get() > 0);
        assertEquals("1", ops.getAppConfigValue("gzipOps"));
        assertTrue(ops.getAppConfigSwitchValue("gzipOps"));
        assertEquals("{\"on\":1}", ops.getPluginConfigValue("watermark", "pd"));
        assertNull(ops.getAppConfigValue("noSuchConfig"));
    }

    @Test
    public void pushedConfigOfAWarehouseUserIsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        OpsInitConfig config = new OpsInitConfig.Builder().setHostUrl(BackendServer.start().getUrl()).setEmpNo("000124")
                .setDeptCode("755A").setCityCode("755").setAreaCode("A").build();
        config.appId = "4712";
        config.appKey = "key-4712";
        config.warehouseCode = "W01";
        OpsConfigManager ops = OpsConfigManager.getInstance();
        ops.init(app, config);
        long end = System.currentTimeMillis() + 10_000;
        while (ops.getConfigDao() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        // a new config pushed with status 1 is stored for the user and read back under the same key
        ops.handlePushContent("{\"status\":1,\"refType\":1,\"refId\":\"4712\",\"configName\":\"darkMode\","
                + "\"configType\":\"1\",\"configValue\":\"on\",\"updateTime\":1700000000000}");
        assertEquals("on", ops.getAppConfigValue("darkMode"));
    }
}
