package com.elmelix.unite.digitalplatform.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.message.livedata.DialogLiveDataStore;
import com.elmelix.unite.digitalplatform.message.msghandle.PushToRnJobTest;
import com.elmelix.unite.digitalplatform.rim.RnInstanceJobTest;
import com.sf.andlib.log.FileLogFactory;
import com.sf.db.push.PushMsgBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The task run before login registers the push handlers; an ESS pop-up push that then comes
 * in over the push channel shows the pop-up on the open screen, and its button opens the micro app it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushToRnJobTest.RnApp.class)
public class EssDialogPushJobTest {

    @Test
    public void essPushShowsPopUpWhoseButtonOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        RnInstanceJobTest.installRnApp("essRN", "EssApp");
        UserInfoManager.getInstance().setLoginFlag(UserInfoManager.COURIER_LOGIN);
        new MessageRegisterTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogLiveDataStore.observe(screen, screen);
        DialogLiveDataStore.setFragmentIndex(2);

        PushMsgBean push = new PushMsgBean();
        push.setMessageType((byte) 1);
        JSONObject popUpDesc = new JSONObject().put("dialogType", 1).put("title", "Vehicle report")
                .put("serviceId", "ess").put("createTime", "2026-12-15 08:00:00");
        JSONObject content = new JSONObject().put("pushMessageType", "3000").put("pushContent",
                new JSONObject().put("serviceId", "ESS").put("customDesc", popUpDesc).toString());
        push.setContent(new JSONObject().put("msgType", 0).put("source", "ESS").put("content", content.toString())
                .toString());
        app.sendBroadcast(new Intent("COM.SF.TCP.PUSH.ACTION").setPackage(app.getPackageName()).putExtra("result", push));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals(true, popUp.isShowing());
        popUp.findViewById(R.id.right_click_orange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.elmelix.next.action.rncontainer", opened.getAction());
        assertEquals("essRN", opened.getStringExtra("serviceId"));
    }
}
