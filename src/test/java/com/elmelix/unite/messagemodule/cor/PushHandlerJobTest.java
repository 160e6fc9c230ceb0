package com.elmelix.unite.messagemodule.cor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.digitalplatform.message.MessageRegisterTask;
import com.elmelix.user.UserJobStart;
import com.sf.db.push.PushMsgBean;
import com.sf.network.service.ServiceCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the login's handlers registered, task-market pushes (3001, 3002) reach the task lists' red dots. */
@RunWith(RobolectricTestRunner.class)
public class PushHandlerJobTest {

    @Test
    public void taskPushesReachTheTaskMarket() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        // as LoginRegisterActivity's start-up tasks do
        new MessageRegisterTask().execute(new TaskStatusListener() {
            public void onSuccess(String result) { }
            public void onFailed(Throwable t) { }
        });
        assertFalse(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_UNACCEPTASK));

        push(1, "3001", "{\"taskId\":\"t1\"}");
        assertTrue(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_UNACCEPTASK));
        assertFalse(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_DOINGTASK));
        push(2, "3002", "{\"taskId\":\"t2\",\"operType\":1}");
        assertTrue(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_DOINGTASK));
    }

    /** The push service hands a platform message to the app, as its channel does. */
    private static void push(long id, String type, String content) throws Exception {
        JSONObject platform = new JSONObject().put("pushMessageType", type).put("pushContent", content);
        PushMsgBean message = new PushMsgBean();
        message.setMessageType((byte) 1);
        message.setMessageId(id);
        message.setContent(new JSONObject().put("msgType", 0).put("content", platform.toString()).toString());
        ServiceCallback.getInstance(RuntimeEnvironment.getApplication()).onReceivePushMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
