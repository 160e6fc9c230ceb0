package com.elmelix.unite.digitalplatform.module.message.biz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.message.model.MessageInfoModel;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's message listener counts a courier's unread platform message, lists it among the recent three, and drops the count once it is read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCountsJobTest {

    @Test
    public void unreadMessageIsCountedListedAndClearedWhenRead() throws Exception {
        String user = DpmApp.logIn("");
        MsgCenterBiz.initMessageChangeListener();
        waitForPdCount(0);

        MainSystemMessageBean main = new MainSystemMessageBean();
        main.pushSystemMessageType = "4";
        main.empNum = user;
        main.messageId = "m1";
        SubSystemMessageBean sub = new SubSystemMessageBean();
        sub.pushSystemMessageType = "4";
        sub.empNum = user;
        sub.messageId = "m1";
        sub.messageTime = "2026-12-15 09:00:00";
        sub.pushBean = "{\"title\":\"Pickup due\",\"description\":\"SF100 at 10:00\"}";
        LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao().updateOrInsert(main);
        LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().updateOrInsert(sub);

        waitForPdCount(1);
        assertEquals("Pickup due", MsgCenterBiz.listMutableLiveData.getValue().get(0).getTittle());

        PDMessageBiz.updatePDMessageReadStatus("4", user);
        waitForPdCount(0);
    }

    private static void waitForPdCount(int count) {
        UserJobStart.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            MessageInfoModel info = MsgCenterBiz.messageInfoObservable.getValue();
            return info != null && info.getUnReadPdCount() == count;
        });
    }
}
