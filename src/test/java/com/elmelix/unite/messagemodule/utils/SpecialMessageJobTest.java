package com.elmelix.unite.messagemodule.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.message.msghandle.NativeMsgHandle;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;
import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed notice whose title is on the special-show list is kept as type -1, others under their own type. */
@RunWith(RobolectricTestRunner.class)
public class SpecialMessageJobTest {

    @Test
    public void specialTitlesAreKeptAsSpecialType() throws Exception {
        Application app = signIn();
        push(app, 21, MessageUtil.KJZJ);
        push(app, 22, MessageUtil.KJZJ + "提醒");

        assertEquals("-1", kept("21"));
        assertEquals("200", kept("22"));
    }

    @Test
    public void orderNoticeWithoutContentIsKept() throws Exception {
        Application app = signIn();
        JsonObject bean = new JsonObject();
        bean.addProperty("messageId", 23);
        bean.addProperty("title", "派件提醒");
        bean.addProperty("description", "有新的派件");
        bean.addProperty("msgType", 0);
        bean.addProperty("source", "App");
        PushMsgBean message = new PushMsgBean();
        message.setContent(bean.toString());
        new NativeMsgHandle().handle(app, message);

        assertEquals("", kept("23"));
    }

    private static Application signIn() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        return RuntimeEnvironment.getApplication();
    }

    private static void push(Application app, long id, String title) {
        JsonObject bean = new JsonObject();
        bean.addProperty("messageId", id);
        bean.addProperty("title", title);
        bean.addProperty("msgType", 1);
        bean.addProperty("source", "App");
        bean.addProperty("content", "{\"pushMessageType\":\"200\",\"pushContent\":\"{}\"}");
        PushMsgBean message = new PushMsgBean();
        message.setContent(bean.toString());
        new NativeMsgHandle().handle(app, message);
    }

    private static String kept(String messageId) {
        UserJobStart.waitFor(() -> !LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao()
                .queryMessageByMessageId("00012345", messageId).blockingGet().isEmpty());
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao()
                .queryMessageByMessageId("00012345", messageId).blockingGet().get(0).getPushMessageType();
    }
}
