package com.elmelix.unite.digitalplatform.module.homepage.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.fragment.WorkbenchFragment;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.WorkbenchFragmentVM;
import com.elmelix.unite.digitalplatform.module.message.activity.MsgCenterActivity;
import com.elmelix.unite.digitalplatform.module.message.fragment.UserNewsFragment;
import com.elmelix.unite.digitalplatform.module.video.WorkVideoActivityV2;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The work panel tab of Home shows the newest published work video and opens
 * its player, and its message tile opens the message centre on its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class WorkPanelJobTest {

    @Test
    public void panelOpensVideoAndMessageCentre() throws Exception {
        DpmApp.logIn("");
        UserJobStart.http("POST", "/module/publish/video", "{\"title\":\"Safe loading\",\"videoUrl\":\"http://127.0.0.1/v1.mp4\",\"imgUrl\":\"\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_work_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WorkbenchFragment panel = (WorkbenchFragment) home.getSupportFragmentManager().findFragmentByTag("work_panel_page");
        UserJobStart.waitFor(() -> WorkbenchFragmentVM.shortVideoDto.getValue() != null);
        assertEquals("Safe loading", WorkbenchFragmentVM.shortVideoDto.getValue().getTitle());

        panel.viewModel.openVideo.execute();
        shadowOf(Looper.getMainLooper()).idle();
        DpmApp.next(WorkVideoActivityV2.class);

        panel.viewModel.msgClickCommand.execute();
        shadowOf(Looper.getMainLooper()).idle();
        MsgCenterActivity messages = DpmApp.next(MsgCenterActivity.class);
        assertNotNull(messages.getSupportFragmentManager().findFragmentById(R.id.digitalPlatform_msg_flMsgList));
        // the tabs are named, and a tap on a tab's icon opens that tab's list
        assertEquals("小哥资讯", ((TextView) messages.findViewById(R.id.msgCenter_tvUserNews)).getText().toString());
        // the rows above (tabs with a selection mark) leave the user-news tab its height
        assertTrue(((View) messages.findViewById(R.id.msgCenterIvUserNews).getParent()).getHeight() > 0);
        ((View) messages.findViewById(R.id.msgCenterIvUserNews).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.getSupportFragmentManager().findFragmentById(R.id.digitalPlatform_msg_flMsgList) instanceof UserNewsFragment);
    }
}
