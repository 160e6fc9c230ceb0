package com.sf.network.service;

import static com.sf.network.service.PushTestSupport.await;
import static com.sf.network.service.PushTestSupport.broadcast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PushServer;

/** A server whose key the shipped push certificate does not sign is not trusted: no sign-in, no alias. */
@RunWith(RobolectricTestRunner.class)
public class PushCertificateJobTest {

    @Test
    public void serverOutsideTheCertificateIsNotSignedInTo() throws Exception {
        PushServer server = PushServer.startUncertified();
        Application app = PushTestSupport.startPush(server.getHosts(), "u1");

        assertTrue("no connect result", await(() -> broadcast(app, "COM.SF.TCP.NETWORK.ACTION",
                i -> i.hasExtra("host") && "".equals(i.getStringExtra("host"))) != null));
        assertFalse(broadcast(app, "COM.SF.TCP.NETWORK.ACTION", i -> i.getIntExtra("Code", 0) == 10000) != null);
        assertFalse(server.hasAlias("u1"));
        server.close();
    }
}
