package com.elmelix.sfchat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.next.core.rn.NextCommbizActivity;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.comui.res.CommonResManager;
import com.elmelix.utils.GsonUtils;
import com.sf.andlib.log.FileLogFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Start, login, send, the receiver's observers, recent contacts, history, the notification and its tap, read receipts. */
@RunWith(RobolectricTestRunner.class)
public class SfChatJobTest {

    /** The file log is set up once a process; let the next test set it up for its own app folders. */
    @After
    public void resetFileLog() throws Exception {
        FileLogFactory.finalWriteAll();
        java.lang.reflect.Field instance = FileLogFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static ChatLoginListener login(List<String> out) {
        return new ChatLoginListener() {
            @Override public void onSuccess(String info) { out.add("ok"); }
            @Override public void onFailed(int code) { out.add("failed " + code); }
            @Override public void onException(Throwable e) { out.add("error"); }
        };
    }

    @Test
    public void messageReachesReceiverAndItsRecentContacts() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        CommonResManager.setResProvider(() -> android.R.drawable.sym_def_app_icon);
        SfChatManager chat = SfChatManager.getInstance();
        chat.init1(app);
        chat.init2(app);

        List<String> events = new ArrayList<>();
        chat.login("00123456", "token-a", login(events));
        shadowOf(Looper.getMainLooper()).idle();
        chat.sendTextMessage("hello", "00654321", null, new SendMessageListener() {
            @Override public void onSuccess(String uuid) { events.add("sent"); }
            @Override public void onFailed(String uuid, int code) { events.add("send failed " + code); }
            @Override public void onException(String uuid, Throwable t) { events.add("send error"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        chat.logout();

        List<String> received = new ArrayList<>();
        chat.addReceiveMessageListener(received::add, true);
        chat.login("00654321", "token-b", login(events));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("ok", "sent", "ok"), events);
        assertEquals(1, received.size());
        ReceiveMessageBean in = GsonUtils.json2Array(received.get(0), ReceiveMessageBean.class).get(0);
        assertEquals("hello", in.getContent());
        assertEquals("00123456", in.getFromAccount());

        List<String> recents = new ArrayList<>();
        chat.queryRecentContacts(recents::add);
        List<String> history = new ArrayList<>();
        LoadMessageListener historyOf = new LoadMessageListener() {
            @Override public void queryMessageListEx(String messages) { history.add(messages); }
            @Override public void onFailed(int code) { }
            @Override public void onException(Throwable e) { }
        };
        chat.queryMessageListEx("00123456", "", 10, historyOf);
        shadowOf(Looper.getMainLooper()).idle();
        RecentContactBean contact = GsonUtils.json2Array(recents.get(0), RecentContactBean.class).get(0);
        assertEquals("00123456", contact.getContactId());
        assertEquals(1, contact.getUnreadCount());
        assertEquals("hello", GsonUtils.json2Array(history.get(0), ReceiveMessageBean.class).get(0).getContent());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "fengyuan_chat_channel_id".equals(n.getChannelId())).findFirst().get();
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();   // a tap opens the chat with the sender
        assertEquals(NextCommbizActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals("00123456", open.getStringExtra("contactId"));

        // the receiver reads the conversation: its unread count goes and the sender sees the message read
        chat.clearUnreadCount("00123456");
        recents.clear();
        chat.queryRecentContacts(recents::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, GsonUtils.json2Array(recents.get(0), RecentContactBean.class).get(0).getUnreadCount());
        chat.logout();
        chat.login("00123456", "token-a", login(events));
        history.clear();
        chat.queryMessageListEx("00654321", "", 10, historyOf);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GsonUtils.json2Array(history.get(0), ReceiveMessageBean.class).get(0).isRemoteRead());
    }
}
