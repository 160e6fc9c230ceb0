package com.sf.network.service;

import static com.sf.network.service.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PushServer;

/**
 * After the link breaks the service signs in again on its channel and asks for a
 * resend; a message the app already got is not handed to it twice, the service confirms it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PushResendJobTest {

    @Test
    public void resentMessageIsConfirmedNotDeliveredAgain() throws Exception {
        PushServer server = PushServer.start();
        Application app = PushTestSupport.startPush(server.getHosts(), "u3");
        assertTrue("alias not bound", await(() -> server.hasAlias("u3")));
        long id = server.push("u3", PushMsgBean.MSG_TYPE_PUSH_CONFIRM, "{\"title\":\"again\"}");
        assertTrue("not delivered", await(() -> deliveries(app, id) == 1));

        server.drop("u3");
        assertTrue("the resent message was not confirmed", await(() -> server.confirmStatus(id) != null));
        assertEquals(1, deliveries(app, id));
        server.close();
    }

    private static int deliveries(Application app, long id) {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            PushMsgBean bean = "COM.SF.TCP.PUSH.ACTION".equals(intent.getAction()) ? intent.getParcelableExtra("result") : null;
            if (bean != null && bean.getMessageId() == id) {
                count++;
            }
        }
        return count;
    }
}
