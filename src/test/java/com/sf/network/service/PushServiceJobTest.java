package com.sf.network.service;

import static com.sf.network.service.PushTestSupport.await;
import static com.sf.network.service.PushTestSupport.broadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sf.db.push.PushMsgBean;
import com.sf.network.app.AppContext2;
import com.sf.network.push.ChannelIdRequest;
import com.sf.network.tcp.TcpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import server.PushServer;

/**
 * The app's push channel binds the push service, the service signs in to the push
 * server (channel id, key exchange, certificate check), binds the alias, and a pushed message comes
 * back decrypted as the app's broadcast; the app's confirm reaches the server. A server command
 * (alias bound elsewhere) reaches the app as its own message type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceJobTest {

    @Test
    public void serviceSignsInAndDeliversPushedMessages() throws Exception {
        PushServer server = PushServer.start();
        Application app = PushTestSupport.startPush(server.getHosts(), "u1");
        assertTrue("alias not bound", await(() -> server.hasAlias("u1")));

        long id = server.push("u1", PushMsgBean.MSG_TYPE_PUSH_CONFIRM, "{\"title\":\"hello\"}");
        assertTrue("pushed message not delivered", await(() -> message(app, id) != null));
        assertTrue(message(app, id).getContent().contains("hello"));

        TcpManager.getInstance().pushConfirm(id);
        assertTrue("confirm not received", await(() -> server.confirmStatus(id) != null));
        assertEquals(Integer.valueOf(3), server.confirmStatus(id));

        server.push("u1", PushMsgBean.MSG_TYPE_CONFIG_CONFIRM, "{\"action\":\"alias-multi\",\"content\":\"\"}");
        assertTrue("alias-multi not delivered", await(() -> message(app, 0) != null));
        server.close();
    }

    /** A channel-id request that ends without an ack (network error or timeout) reports its failure. */
    @Test
    public void channelIdRequestWithoutAckReportsFailure() {
        AppContext2.init(RuntimeEnvironment.getApplication());
        AtomicBoolean failed = new AtomicBoolean();
        ChannelIdRequest.getInstance().setCallback(new ChannelIdRequest.ChannelIdCallback() {
            @Override
            public void onSuccess(String channelId) {
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        });
        ChannelIdRequest.getInstance().onChannelIdAck(null, 1, -1);
        assertTrue(failed.get());
    }

    /** The pushed message of the id (0: the "alias bound elsewhere" notice) as the app got it. */
    private static PushMsgBean message(Application app, long id) {
        Intent intent = broadcast(app, "COM.SF.TCP.PUSH.ACTION", i -> {
            PushMsgBean bean = i.getParcelableExtra("result");
            return bean != null && (id != 0 ? bean.getMessageId() == id : bean.getMessageType() == PushMsgBean.MSG_TYPE_ALIAS_MULTI);
        });
        return intent == null ? null : intent.getParcelableExtra("result");
    }
}
