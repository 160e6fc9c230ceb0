package com.sf.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sf.network.app.AppContext2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SF-29: the push message-status table tells a delivered message from a new one and tracks confirms. */
@RunWith(RobolectricTestRunner.class)
public class PushConfirmJobTest {

    @Test
    public void deliveredMessagesAreRecognisedAndConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext2.init(app);
        ConfirmLogic.INSTANCE.init(app, "channel-1");

        assertFalse(ConfirmLogic.INSTANCE.isSend(42L));
        ConfirmLogic.INSTANCE.addHadSend(42L);
        assertTrue("a second delivery of 42 is a duplicate", ConfirmLogic.INSTANCE.isSend(42L));
        assertFalse(ConfirmLogic.INSTANCE.isAppRecv(42L));

        ConfirmLogic.INSTANCE.updateAppHadRecv(42L, true);
        assertTrue(ConfirmLogic.INSTANCE.isAppRecv(42L));
        assertFalse(ConfirmLogic.INSTANCE.isSend(43L));
    }
}
