package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DPM-24: one app's message list holds that app's messages of the user and the event tips that name the app. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMessageListJobTest {

    @Test
    public void listHoldsOnlyTheAppsMessages() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().setCourierLogin();
        UserInfoManager.getInstance().setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("000123");
        UserBean user = new UserBean();
        user.setRes(courier);
        UserInfoManager.getInstance().setUserBean(user);
        // stored as the push handler stores platform messages: the push's content, keyed per user
        store("m1", "000123", "3000", "{\"pushMessageType\":\"3000\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-A\\\",\\\"title\\\":\\\"派件提醒\\\"}\"}");
        store("m2", "000123", "3001", "{\"pushMessageType\":\"3001\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-B\\\"}\"}");
        store("m3", "000999", "3000", "{\"pushMessageType\":\"3000\",\"pushContent\":\"{\\\"serviceId\\\":\\\"app-A\\\"}\"}");
        store("e1", "000123", "1001", "应用 app-A 已升级");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatformMessageListViewModel model = new PlatformMessageListViewModel();
        model.bindContext(host);
        model.getPlatformSysMessages("app-A");
        UserJobStart.waitFor(() -> model.msgObservable.getValue() != null && model.eventTipsObservable.getValue() != null);
        assertEquals(1, model.msgObservable.getValue().size());
        assertEquals("m1_000123", model.msgObservable.getValue().get(0).getMessageId_taskId_username());
        assertEquals(1, model.eventTipsObservable.getValue().size());
    }

    private static void store(String id, String username, String type, String content) {
        SystemMessageBean bean = new SystemMessageBean();
        bean.setMessageId_taskId_username(id + "_" + username);
        bean.setUsername(username);
        bean.setPushMessageType(type);
        bean.setContent(content);
        bean.setReceiveTime(System.currentTimeMillis());
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(bean);
    }
}
