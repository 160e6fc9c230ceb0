package com.elmelix.thirdtaskplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.comui.res.CommonResManager;
import com.elmelix.unite.digitalplatform.message.msghandle.NativeMsgHandle;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;
import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A 3001 push marks the to-accept tab and its notice opens the task list on that tab; a 3002
 * push of operType 1 marks the doing tab; the top bar opens the settings; 3002 pushes fetch a claimed task
 * into the doing list and take it out again; a finished task reported back by the service marks the
 * completed tab; logging out forgets them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPushJobTest {

    @Test
    public void pushesMarkTabsAndMoveTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskCourier.login();
        CommonResManager.setResProvider(() -> R.mipmap.ic_launcher);

        push(app, 1, 1, "3001", "{\"taskId\":\"T9\"}");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        UserJobStart.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ThirdTaskActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ActivityController<ThirdTaskActivity> screen = Robolectric.buildActivity(ThirdTaskActivity.class, open).setup();
        assertEquals(1, screen.get().<ViewPager>findViewById(R.id.vpFragmentContainer).getCurrentItem());
        assertTrue(dotShown(screen.get(), TabType.TAB_UNACCEPTASK));
        assertFalse(dotShown(screen.get(), TabType.TAB_DOINGTASK));
        push(app, 5, 0, "3002", "{\"taskId\":\"T41\",\"operType\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dotShown(screen.get(), TabType.TAB_DOINGTASK));
        screen.get().findViewById(R.id.right_text).performClick();   // the top bar's text opens the task settings
        assertEquals(ThirdTaskSettingActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        String taskId = "T42";
        UserJobStart.http("POST", "/gsp/admin/task", "{\"taskId\":\"T42\",\"taskName\":\"上门取件\"}");
        UserJobStart.http("POST", "/gsp/taskMarketRestService/claimTask", "{\"taskId\":\"" + taskId + "\",\"oprId\":\"00012345\"}");
        push(app, 2, 0, "3002", "{\"taskId\":\"" + taskId + "\",\"operType\":2}");
        UserJobStart.waitFor(() -> TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).size() == 1);
        push(app, 3, 0, "3002", "{\"taskId\":\"" + taskId + "\",\"operType\":3}");
        assertTrue(TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).isEmpty());

        screen.get().onActivityResult(ThirdTaskActivity.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("serviceId", "svcA").putExtra("taskId", taskId).putExtra("status", "COMPLETED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dotShown(screen.get(), TabType.TAB_COMPLETETASK));

        // Logging out forgets the courier's tasks
        push(app, 4, 0, "3002", "{\"taskId\":\"" + taskId + "\",\"operType\":2}");
        UserJobStart.waitFor(() -> TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).size() == 1);
        LoginHandle.getInstance().logout(false);
        assertTrue(TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).isEmpty());
        assertFalse(TaskStorage.getInstance().getNewDataStatus(TabType.TAB_COMPLETETASK));
    }

    private static void push(Application app, long id, int msgType, String type, String content) {
        JsonObject platform = new JsonObject();
        platform.addProperty("pushMessageType", type);
        platform.addProperty("pushContent", content);
        JsonObject bean = new JsonObject();
        bean.addProperty("messageId", id);
        bean.addProperty("title", "新任务");
        bean.addProperty("description", "第三方任务");
        bean.addProperty("msgType", msgType);
        bean.addProperty("openType", 0);
        bean.addProperty("content", platform.toString());
        PushMsgBean message = new PushMsgBean();
        message.setContent(bean.toString());
        new NativeMsgHandle().handle(app, message);
    }

    private static boolean dotShown(Activity screen, TabType tab) {
        ViewGroup tabs = screen.findViewById(R.id.tabs);
        return ((ViewGroup) tabs.getChildAt(tab.ordinal())).getChildAt(1).getVisibility() == View.VISIBLE;
    }
}
