package com.sf.network.service;

import static com.sf.network.service.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sf.db.push.PushMsgBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.PushServer;

/**
 * The server's "update-connectIp" command is confirmed (status 4), and at the time it names
 * the app's push channel starts the push service again on the new host, in update-IP mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PushUpdateIpJobTest {

    @Test
    public void updateIpCommandRestartsTheServiceOnTheNewHost() throws Exception {
        PushServer server = PushServer.start();
        Application app = PushTestSupport.startPush(server.getHosts(), "u4");
        assertTrue("alias not bound", await(() -> server.hasAlias("u4")));

        String due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 3_600_000L));
        long id = server.push("u4", PushMsgBean.MSG_TYPE_CONFIG_CONFIRM, new JSONObject().put("action", "update-connectIp")
                .put("content", new JSONObject().put("appId", 0).put("time", due)
                        .put("ips", new JSONArray().put("127.0.0.2").put("127.0.0.3")).put("port", 9100))
                .toString());
        Intent[] restart = new Intent[1];
        assertTrue("service not restarted", await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getBooleanExtra("extra_is_update_ip", false)) {
                    restart[0] = next;
                }
            }
            return restart[0] != null;
        }));
        assertEquals("127.0.0.2,127.0.0.3:9100", restart[0].getStringExtra("extra_release_hosts"));
        assertEquals(Integer.valueOf(4), server.confirmStatus(id));
        server.close();
    }
}
