package com.sf.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.sf.SfInitConfig;
import com.sf.andlib.log.FileLogFactory;
import com.sf.db.push.PushMsgBean;
import com.sf.network.tcp.TcpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.PushServer;

/**
 * SF-02..SF-05: the app's push channel binds the push service, the service signs in to the push
 * server (channel id, key exchange, certificate check), binds the alias, and a pushed message comes
 * back decrypted as the app's broadcast; the app's confirm reaches the server. A server command
 * (alias bound elsewhere) reaches the app as its own message type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceJobTest {

    @Test
    public void serviceSignsInAndDeliversPushedMessages() throws Exception {
        PushServer server = PushServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        ShadowEnvironment.addExternalDir("sdcard");   // the device's shared storage (the push log asks for it)
        ServiceController<SfPushService> service = Robolectric.buildService(SfPushService.class).create();
        Intent bind = new Intent(app, SfPushService.class).setAction("sf_service_start");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, SfPushService.class), service.get().onBind(bind));

        TcpManager.getInstance().initTcpChannel(app, new SfInitConfig.Builder().builderHosts(server.getHosts()).build());
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("sf_service_start", start.getAction());
        service.withIntent(start).startCommand(0, 1);

        TcpManager.getInstance().pushBindAlias("u1");
        assertTrue("alias not bound", await(() -> server.hasAlias("u1")));
        long id = server.push("u1", PushMsgBean.MSG_TYPE_PUSH_CONFIRM, "{\"title\":\"hello\"}");
        assertTrue("pushed message not delivered", await(() -> message(app, id) != null));
        PushMsgBean received = message(app, id);
        assertTrue(received.getContent(), received.getContent().contains("hello"));

        TcpManager.getInstance().pushConfirm(id);
        assertTrue("confirm not received", await(() -> server.confirmStatus(id) != null));
        assertEquals(Integer.valueOf(3), server.confirmStatus(id));

        server.push("u1", PushMsgBean.MSG_TYPE_CONFIG_CONFIRM, "{\"action\":\"alias-multi\",\"content\":\"\"}");
        assertTrue("alias-multi not delivered", await(() -> message(app, 0) != null));
        server.close();
    }

    private interface Condition {
        boolean met();
    }

    /** Runs the main looper (the service's callbacks land there) until the condition holds, 15 s at most. */
    private static boolean await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.met()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** The COM.SF.TCP.PUSH.ACTION broadcast of message id (0: of the "alias bound elsewhere" type). */
    private static PushMsgBean message(Application app, long id) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            PushMsgBean bean = "COM.SF.TCP.PUSH.ACTION".equals(intent.getAction()) ? intent.getParcelableExtra("result") : null;
            if (bean != null && (id != 0 ? bean.getMessageId() == id : bean.getMessageType() == PushMsgBean.MSG_TYPE_ALIAS_MULTI)) {
                return bean;
            }
        }
        return null;
    }
}
