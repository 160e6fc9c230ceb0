package com.elmelix.unite.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.business.user.UserCityUtil;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.BackendServer;

/**
 * Set up as MainApplication and NetworkInit do, a request of the request layer reaches the backend and the
 * gateway's envelope is unpacked for the caller; the user's distribution code comes back, and an
 * unknown user ends in an error.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerJobTest {

    /** The file log is set up once a process; let the next test set it up for its own app folders. */
    @After
    public void resetFileLog() throws Exception {
        FileLogFactory.finalWriteAll();
        java.lang.reflect.Field instance = FileLogFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static List<String> cityCode(String user) throws InterruptedException {
        List<String> out = Collections.synchronizedList(new ArrayList<>());
        UserCityUtil.getCityCodeObservableByNet(user, false)
                .subscribe(out::add, error -> out.add("error " + error.getClass().getSimpleName()));
        long end = System.currentTimeMillis() + 10_000;
        while (out.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return out;
    }

    @Test
    public void requestReachesBackendAndItsAnswerIsUnpacked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileLogFactory.initLogFactory(true, app);
        AppContext.injectContext(app);
        SfAppTraceSDK.init(app);
        String url = BackendServer.start().getUrl();

        ComRequestManager.init(new NetConfig(new DefaultJsonConvertImpl(), null));
        HttpConfig config = new HttpConfig.Builder()
                .builderEmbeddedDomains(new ArrayList<>(Collections.singletonList(url))).build();
        try {
            HttpTaskManager.getInstance().init(app, config);
        } catch (RuntimeException refused) {
            // the SDK's key check refuses an unissued key after starting its engine;
            // its host set-up is what runs behind it
        }
        FallbackManager.getInstance().init(app, config.fallbackInitConfig);
        long end = System.currentTimeMillis() + 10_000;
        while (FallbackManager.getInstance().getBaseUri() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertEquals(List.of("755"), cityCode("00012345"));
        List<String> unknown = cityCode("no-such-user");
        assertTrue(unknown.toString(), unknown.get(0).startsWith("error"));
    }
}
