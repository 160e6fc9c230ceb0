package com.elmelix.unite.digitalplatform.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.digitalplatform.message.msghandle.PushToRnJobTest;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableMap;
import com.sf.andlib.log.FileLogFactory;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The router module "digitalPlatformModule" answers the actions other parts send it: an OPS change
 * (also "ampOpsChange") reaches JS, a message hand-off ("handleMessage") is acknowledged, a page event goes
 * to JS under its name; an unknown action gets the router's empty-result error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushToRnJobTest.RnApp.class)
public class PlatformRouterJobTest {

    @Test
    public void routerActionsReachJsOrAnswer() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ReactInstanceManager rn = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager();
        rn.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        List<CatalystInstanceImpl.JSCall> events = new ArrayList<>();
        ((CatalystInstanceImpl) rn.getCurrentReactContext().getCatalystInstance()).addJSCallListener(events::add);
        ComponentRouterHelper router = ComponentRouterHelper.getInstance();

        assertTrue(router.call("digitalPlatformModule", new RouterBean.Builder("ampOpsChange").build()).isSuccess());
        assertEquals("OPS_CHANGE_EVENT", events.get(0).args[0]);
        assertTrue(router.call("digitalPlatformModule", new RouterBean.Builder("handleMessage")
                .setContext(RuntimeEnvironment.getApplication()).build()).isSuccess());
        assertTrue(router.call("digitalPlatformModule", new RouterBean.Builder("interactWithPd")
                .setContext(RuntimeEnvironment.getApplication()).setExt3("{\"waybillNo\":\"SF1\"}")
                .setExt5("{\"eventname\":\"pdScan\"}").build()).isSuccess());
        assertEquals("pdScan", events.get(1).args[0]);
        assertEquals("{\"waybillNo\":\"SF1\"}", ((ReadableMap) events.get(1).args[1]).getString("payload"));

        PRResult gzip = router.call("digitalPlatformModule", new RouterBean.Builder("getNetWorkGizpOps").build());
        assertEquals(false, gzip.getDataMap().get("gzipOps"));
        PRResult unknown = router.call("digitalPlatformModule", new RouterBean.Builder("noSuchAction").build());
        assertFalse(unknown.isSuccess());
        assertEquals("CCAction call result is Empty.", unknown.getErrorMessage());
    }
}
