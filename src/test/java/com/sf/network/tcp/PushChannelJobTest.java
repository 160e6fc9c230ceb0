package com.sf.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.messagemodule.receiver.TcpSDKDelegate;
import com.sf.SfInitConfig;
import com.sf.andlib.log.FileLogFactory;
import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** SF-02: after login the app binds its tags and confirms messages through the push service's channel; the service's messages come back as the app's broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushChannelJobTest {

    @Test
    public void tagsAndConfirmReachTheServiceAndMessagesComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);               // as MainApplication.onCreate does first
        FileLogFactory.initLogFactory(true, app);
        FakeService service = new FakeService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("sf_service_start").setClassName(app, "com.sf.network.service.SfPushService"),
                new ComponentName(app, "com.sf.network.service.SfPushService"), service);
        TcpManager.getInstance().initTcpChannel(app, new SfInitConfig.Builder().builderHosts("127.0.0.1:1").build());

        CourierUserInfoBean user = new CourierUserInfoBean();
        user.setNetCode("755A");
        user.setAreaCode("755Y");
        TcpSDKDelegate.pushBindTags(user);   // before the channel is up: kept, sent once connected
        ShadowLooper.idleMainLooper();
        TcpManager.getInstance().pushConfirm(42L);
        assertEquals("[tags:755A,755Y, confirm:42]", service.calls.toString());

        PushMsgBean message = new PushMsgBean();
        message.setContent("hello");
        service.settings.onReceivePushMessage(message);
        ShadowLooper.idleMainLooper();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("COM.SF.TCP.PUSH.ACTION", last.getAction());
        assertTrue(last.getParcelableExtra("result") instanceof PushMsgBean);
    }

    /** The push service's binder as the channel sees it. */
    private static class FakeService extends TcpChannel.Stub {
        final List<String> calls = new ArrayList<>();
        TcpSettings settings;

        @Override public void bindAlias(String alias) { calls.add("alias:" + alias); }
        @Override public void bindTags(String tags) { calls.add("tags:" + tags); }
        @Override public void stopPush() { calls.add("stop"); }
        @Override public void confirmMsg(long msgId) { calls.add("confirm:" + msgId); }
        @Override public boolean isConnected() { return true; }
        @Override public boolean isRunning() { return true; }
        @Override public void resetUpdateIp() { }
        @Override public void reConn(String host) { }
        @Override public void setForegroundState(int foreground) { }
        @Override public void setKeepAlive(boolean keepAlive) { }
        @Override public void refreshXlog() { }
        @Override public void setRemoteCallback(PushRemoteCallback callback) { }
        @Override public void setTcpSettings(TcpSettings s) { settings = s; }
    }
}
