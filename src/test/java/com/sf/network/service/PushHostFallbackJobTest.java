package com.sf.network.service;

import static com.sf.network.service.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.sf.network.ConnectionConfig;
import com.sf.network.TcpClient;
import com.sf.network.app.AppContext2;
import com.sf.network.info.PreferenceStore;
import com.sf.network.task.TcpTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import server.PushServer;

/**
 * While the channel moves to a new host (update-IP mode), the fifth failed connect sends it back to
 * the host it last signed in to.
 */
@RunWith(RobolectricTestRunner.class)
public class PushHostFallbackJobTest {

    @Test
    public void fifthFailedConnectGoesBackToTheLastGoodHost() throws Exception {
        PushServer server = PushServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        AppContext2.init(app);
        PreferenceStore store = PreferenceStore.getInstance(app);
        store.putBoolean("isUpdateIp", true);
        ConnectionConfig config = new ConnectionConfig();
        config.setHost(server.getHosts());
        TcpClient client = new TcpClient(app, config, null);
        AtomicReference<String> movedTo = new AtomicReference<>();
        client.setPushListener(movedTo::set);
        // the sign-in's resend ends update-IP mode once the link is settled
        assertTrue("never signed in", await(() -> !TextUtils.isEmpty(store.getString("pre_host")) && !store.getBoolean("isUpdateIp")));

        store.putBoolean("isUpdateIp", true);
        Field connection = TcpClient.class.getDeclaredField("connection");
        connection.setAccessible(true);
        Method connectFailed = TcpTaskManager.class.getDeclaredMethod("onConnectFailed", int.class, String.class);
        connectFailed.setAccessible(true);
        for (int i = 0; i < 5; i++) {
            connectFailed.invoke(connection.get(client), -1, "time out");
        }
        assertEquals(store.getString("pre_host"), movedTo.get());
        server.close();
    }
}
