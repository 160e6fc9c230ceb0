package com.sf.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.sf.db.push.MsgStatusDao;
import com.sf.network.app.AppContext2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The push message-status table tells a delivered message from a new one and tracks confirms. */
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

    @Test
    public void aTableFromVersion7IsUpgradedAndTracksConfirms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext2.init(app);
        // the helper keeps the context of its first use: start it afresh on this one
        Field helper = SfDatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        // the push table as a version 7 install left it, without recv_date and alias
        SQLiteDatabase old = app.openOrCreateDatabase("sf_sdk.db", 0, null);
        old.execSQL("CREATE TABLE msg_status(id INTEGER PRIMARY KEY AUTOINCREMENT, messageId text,"
                + " channelId text, is_app number, is_confirm number)");
        old.setVersion(7);
        old.close();
        try {
            MsgStatusDao dao = new MsgStatusDao(app, "channel-7");
            dao.insertRecord(77L, true, 0);
            assertEquals(0, dao.clearTimedOut());
            assertTrue("a delivered message is recognised after the upgrade", dao.hasAppRecv(77L));
        } finally {
            SfDatabaseHelper.getInstance(app).close();
            helper.set(null, null);
        }
    }
}
