package com.elmelix.unite.messagemodule.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;
import com.sf.network.service.ServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service's broadcasts reach the manifest's push receiver, which keeps the channel and the link state. */
@RunWith(RobolectricTestRunner.class)
public class TcpNotifyJobTest {

    @Test
    public void pushChannelAndReconnectReachReceiver() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ServiceCallback callback = ServiceCallback.getInstance(RuntimeEnvironment.getApplication());

        callback.onPushChannelId("chan-7");
        callback.onTcpConnectStatus(10000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("chan-7", TcpNotifyReceiver.channelId);
        assertEquals("重连成功", TcpNotifyReceiver.connect);
    }
}
