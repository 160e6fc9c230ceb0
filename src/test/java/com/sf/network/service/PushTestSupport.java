package com.sf.network.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.sf.SfInitConfig;
import com.sf.andlib.log.FileLogFactory;
import com.sf.network.tcp.TcpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The push channel started as the app starts it, on the push service as the system would run it. */
public final class PushTestSupport {

    private PushTestSupport() {
    }

    /** Binds and starts the push service against the hosts and binds the alias, as login does. */
    public static Application startPush(String hosts, String alias) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        ShadowEnvironment.addExternalDir("sdcard");   // the device's shared storage (the push log asks for it)
        ServiceController<SfPushService> service = Robolectric.buildService(SfPushService.class).create();
        Intent bind = new Intent(app, SfPushService.class).setAction("sf_service_start");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, SfPushService.class), service.get().onBind(bind));

        TcpManager.getInstance().initTcpChannel(app, new SfInitConfig.Builder().builderHosts(hosts).build());
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("sf_service_start", start.getAction());
        service.withIntent(start).startCommand(0, 1);
        TcpManager.getInstance().pushBindAlias(alias);
        return app;
    }

    /** Runs the main looper (the service's callbacks land there) until the condition holds, 30 s at most. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** The last broadcast of the action that matches. */
    static Intent broadcast(Application app, String action, Predicate<Intent> match) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction()) && match.test(intent)) {
                found = intent;
            }
        }
        return found;
    }
}
