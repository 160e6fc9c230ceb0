package com.elmelix.unite.feedback.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.feedback.biz.ReplyFeedbackBiz;
import com.elmelix.user.UserJobStart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FB-05/FB-06: a ticket's detail is shown; the courier's reply is sent and then shows in the detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyJobTest {

    @Test
    public void replyShowsInTicketDetail() throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setEmpNum("00012345");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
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
}
