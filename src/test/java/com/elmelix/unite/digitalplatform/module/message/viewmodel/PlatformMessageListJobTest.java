package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.activity.LargeImageActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.biz.ThirdAppMsgBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMessageUtil;
import com.elmelix.unite.digitalplatform.widget.MyPhotoView;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

/** One app's message list holds that app's messages of the user and the event tips that name the app. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMessageListJobTest {

    @Test
    public void listHoldsOnlyTheAppsMessages() {
        signIn();
        // stored as the push handler stores platform messages: the push's content, keyed per user
        store("m1", "000123", "3000", "{\"pushMessageType\":\"3000\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-A\\\",\\\"title\\\":\\\"派件提醒\\\"}\"}");
        store("m2", "000123", "3001", "{\"pushMessageType\":\"3001\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-B\\\"}\"}");
        store("m3", "000999", "3000", "{\"pushMessageType\":\"3000\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-A\\\"}\"}");
        store("e1", "000123", "1001", "{\"pushMessageType\":\"1001\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-A\\\",\\\"content\\\":\\\"已升级\\\"}\"}");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatformMessageListViewModel model = new PlatformMessageListViewModel();
        model.bindContext(host);
        model.getPlatformSysMessages("app-A");
        UserJobStart.waitFor(() -> model.msgObservable.getValue() != null && model.eventTipsObservable.getValue() != null);
        assertEquals(1, model.msgObservable.getValue().size());
        assertEquals("m1_000123", model.msgObservable.getValue().get(0).getMessageId_taskId_username());
        assertEquals(1, model.eventTipsObservable.getValue().size());
    }

    /** Deleting one app's messages removes them, though another app message of the user has no content. */
    @Test
    public void appsMessagesAreDeleted() {
        signIn();
        store("c1", "000123", "3000", "{\"pushMessageType\":\"3000\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-C\\\"}\"}");
        store("c2", "000123", "3001", "{\"pushMessageType\":\"3001\"}");
        MessageCenterBean app = new MessageCenterBean();
        app.setAppType("app-C");
        UserJobStart.value(ThirdAppMsgBiz.deleteMsgByUsernameAndMsgId(app).toObservable());
        for (SystemMessageBean left : LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao()
                .loadThirdAppMsgs("000123", new String[]{"3000", "3001"})) {
            assertFalse(left.getContent().contains("app-C"));
        }
    }

    /** Opening, then deleting, an app's entry reaches its event message (1001) that the list shows. */
    @Test
    public void appsEventMessageIsReadAndDeleted() {
        signIn();
        SystemMessageBean event = bean("d1", "000123", "1001", "{\"pushMessageType\":\"1001\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-D\\\"}\"}");
        event.setMessageId(41);
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(event);
        MessageCenterBean app = new MessageCenterBean();
        app.setAppType("app-D");
        String[] events = {"1001"};
        UserJobStart.value(ThirdAppMsgBiz.updateMsgByUsernameAndMsgId(app).toObservable());
        assertEquals(1, LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().loadThirdAppMsgs("000123", events).get(0).getReadStatus());
        UserJobStart.value(ThirdAppMsgBiz.deleteMsgByUsernameAndMsgId(app).toObservable());
        assertTrue(LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().loadThirdAppMsgs("000123", events).isEmpty());
    }

    /** The system message list keeps an order message (subtype 0) whose content is empty. */
    @Test
    public void systemListKeepsMessageWithEmptyContent() {
        signIn();
        SystemMessageBean order = bean("s1", "000123", "102", "");
        order.setDescription("到件提醒");
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(order);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SystemMsgViewModel model = new SystemMsgViewModel();
        model.bindContext(host);
        model.bindLifecycleOwner(host);
        model.loadSystemMsgs();
        UserJobStart.waitFor(() -> model.getMsgCenterObservable().getValue() != null);
        assertTrue(model.getMsgCenterObservable().getValue().stream().anyMatch(m -> "到件提醒".equals(m.getDesc())));
    }

    /** A one-key image message's picture, tapped on the message's detail, opens the large image; a tap closes it. */
    @Test
    public void pictureOfAMessageOpensLarge() throws Exception {
        signIn();
        try (ServerSocket slow = new ServerSocket(0)) {   // a picture host that has not answered yet
            String url = "http://127.0.0.1:" + slow.getLocalPort() + "/hrss/file/sysFile/download.ht?fileId=7";
            SystemMessageBean bean = bean("p1", "000123", "1004",
                    "{\"pushContent\":\"{\\\"txt\\\":\\\"看图 " + url + "\\\"}\"}");
            bean.setReturnStatus(1);   // its receipt was confirmed
            LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(bean);
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            SystemMessageUtil.doAction(list, bean);   // the row's tap
            SystemMsgDetailActivity detail = Robolectric.buildActivity(SystemMsgDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            View picture = detail.findViewById(R.id.iv_icon);
            UserJobStart.waitFor(() -> picture.getVisibility() == View.VISIBLE);
            picture.performClick();

            LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            MyPhotoView photo = large.findViewById(R.id.large_image);
            long now = SystemClock.uptimeMillis();
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(large.isFinishing());
        }
    }

    public static void signIn() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().setCourierLogin();
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("000123");
        UserBean user = new UserBean();
        user.setRes(courier);
        UserInfoManager.getInstance().setUserBean(user);
    }

    private static void store(String id, String username, String type, String content) {
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(bean(id, username, type, content));
    }

    private static SystemMessageBean bean(String id, String username, String type, String content) {
        SystemMessageBean bean = new SystemMessageBean();
        bean.setMessageId_taskId_username(id + "_" + username);
        bean.setUsername(username);
        bean.setPushMessageType(type);
        bean.setContent(content);
        bean.setReceiveTime(System.currentTimeMillis());
        return bean;
    }
}
