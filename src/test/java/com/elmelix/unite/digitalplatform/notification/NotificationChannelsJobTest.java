package com.elmelix.unite.digitalplatform.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.elmelix.base.AppContext;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The task channels are made at login, the silent order channel on demand; an unknown id makes none. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsJobTest {

    @Test
    public void loginMakesTheTaskChannelsAndOthersComeOnDemand() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannelManager.createFengyuanNotificationChannel(manager);
        assertEquals(5, manager.getNotificationChannels().size());
        NotificationChannel order = manager.getNotificationChannel(Channel.ORDER_TASK.channelId);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, order.getImportance());
        assertEquals(9, order.getVibrationPattern().length);
        assertTrue(order.shouldShowLights());
        assertNull(order.getSound());
        assertArrayEquals(new long[]{0}, manager.getNotificationChannel(Channel.OTHER_NOTIFICATION.channelId).getVibrationPattern());
        assertNull(manager.getNotificationChannel(Channel.ORDER_UNVIBRATE_TASK.channelId));

        NotificationChannelManager.checkAndCreateNotificationChannel("no_such_channel");
        NotificationChannelManager.checkAndCreateNotificationChannel(Channel.ORDER_UNVIBRATE_TASK.channelId);
        assertEquals(6, manager.getNotificationChannels().size());
        assertArrayEquals(new long[]{0}, manager.getNotificationChannel(Channel.ORDER_UNVIBRATE_TASK.channelId).getVibrationPattern());
    }
}
