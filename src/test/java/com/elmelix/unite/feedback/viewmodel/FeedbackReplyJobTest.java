package com.elmelix.unite.feedback.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.activity.CourierFeedbackActivity;
import com.elmelix.unite.feedback.activity.FeedBackListFragment;
import com.elmelix.unite.feedback.activity.FeedBackTabActivity;
import com.elmelix.unite.feedback.activity.FeedbackDetailActivity;
import com.elmelix.unite.feedback.activity.ReplyFeedbackActivity;
import com.elmelix.unite.feedback.biz.ReplyFeedbackBiz;
import com.elmelix.unite.feedback.recycler.PullRefreshRecyclerView;
import com.elmelix.user.UserJobStart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A ticket's detail is shown; the courier's reply is sent and then shows in the detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyJobTest {

    @Test
    public void replyShowsInTicketDetail() throws Exception {
        signIn();
        String created = UserJobStart.http("POST", "/sgs-gateway-sync/syncquery/addIncidents",
                "{\"OWNER\":\"00012345\",\"TITLE\":\"问题反馈\",\"CONTENT\":\"巴枪无法连接打印机\"}");
        String taskId = new JSONObject(created).getString("obj");

        FeedbackDetailViewModel detail = new FeedbackDetailViewModel();
        detail.init(taskId, FeedbackItemBean.StatusType.PROGESSING);
        UserJobStart.waitFor(() -> "巴枪无法连接打印机".equals(detail.content.get()));
        assertTrue(detail.tipShow.get());

        String[] sent = new String[1];
        ReplyFeedbackBiz.sendReplyFeedbackRequest(taskId, "已经重启过，仍然不行", "问题反馈", null)
                .subscribe(s -> sent[0] = s, e -> sent[0] = e.toString());
        UserJobStart.waitFor(() -> sent[0] != null);
        assertEquals("success", sent[0]);

        FeedbackDetailViewModel again = new FeedbackDetailViewModel();
        again.init(taskId, FeedbackItemBean.StatusType.PROGESSING);
        UserJobStart.waitFor(() -> !again.observableList.isEmpty());
        assertFalse(again.tipShow.get());
        assertTrue(again.btnShow.get());
    }

    /** On the screens: "我的反馈" lists the open ticket; its detail's "回复" opens the reply screen, whose "提交" sends it. */
    @Test
    public void replyIsWrittenOnTheTicketScreens() throws Exception {
        signIn();
        String taskId = new JSONObject(UserJobStart.http("POST", "/sgs-gateway-sync/syncquery/addIncidents",
                "{\"OWNER\":\"00012345\",\"TITLE\":\"问题反馈\",\"CONTENT\":\"巴枪无法连接打印机\"}")).getString("obj");
        UserJobStart.http("POST", "/sgs-gateway-sync/routeService/itil-itsm/reply",   // the service desk answers
                "{\"taskId\":\"" + taskId + "\",\"content\":\"请重启巴枪\",\"userId\":\"desk\"}");

        Activity faq = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackTabActivity.startMe(faq, false, false);   // as the help page's "我的反馈" does
        FeedBackTabActivity tabs = Robolectric.buildActivity(FeedBackTabActivity.class, shadowOf(faq).getNextStartedActivity()).setup().get();
        assertEquals("我要反馈", ((TextView) tabs.findViewById(R.id.btnFeedback)).getText().toString());
        assertTrue(tabs.findViewById(R.id.vpFragmentContainer).getHeight() > 0);   // the list has the screen's free height
        FeedBackListFragment open = (FeedBackListFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        UserJobStart.waitFor(() -> !open.viewModel.observableList.isEmpty());
        open.viewModel.observableList.get(0).itemClick.execute();   // the row's tap

        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        labelled(detail, "回复").performClick();   // shown once the ticket has an answer
        ReplyFeedbackActivity write = Robolectric.buildActivity(ReplyFeedbackActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) write.findViewById(R.id.et_input_content)).setText("已经重启过，仍然不行");
        labelled(write, "提交").performClick();
        UserJobStart.waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        assertTrue(UserJobStart.http("POST", "/sgs-gateway-sync/routeService/itil-itsm/queryTaskDetail",
                "{\"taskId\":\"" + taskId + "\"}").contains("已经重启过，仍然不行"));

        labelled(tabs, "我要反馈").performClick();
        assertEquals(CourierFeedbackActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull-up on the still empty "completed" tab ends its loading instead of paging from a last row. */
    @Test
    public void pullUpOnEmptyCompletedTabEndsLoading() throws Exception {
        signIn();
        Activity faq = Robolectric.buildActivity(Activity.class).setup().get();
        FeedBackTabActivity.startMe(faq, false, false);
        FeedBackTabActivity tabs = Robolectric.buildActivity(FeedBackTabActivity.class, shadowOf(faq).getNextStartedActivity()).setup().get();
        FeedBackListFragment done = (FeedBackListFragment) tabs.getSupportFragmentManager().getFragments().get(1);
        assertTrue(done.viewModel.observableList.isEmpty());
        PullRefreshRecyclerView list = (PullRefreshRecyclerView) ((ViewGroup) done.getView()).getChildAt(0);

        list.loadMore();   // as the list does on a pull-up
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isLoadMore());
    }

    /** The one shown view of the screen with the text, once there is one. */
    private static View labelled(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        UserJobStart.waitFor(() -> {
            found.clear();
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.size() == 1;
        });
        return found.get(0);
    }

    private static void signIn() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setEmpNum("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
    }
}
