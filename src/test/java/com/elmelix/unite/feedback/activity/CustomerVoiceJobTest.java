package com.elmelix.unite.feedback.activity;

import static com.elmelix.user.UserJobStart.http;
import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.next.MainApplication;
import com.elmelix.next.StartJourneyTest;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.feedback.R;
import com.elmelix.user.UserJobStart;
import com.google.gson.JsonObject;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AppHandlers;
import server.BackendServer;

/** A customer-voice report is sent by type, listed, handled by the desk, opened and rated. */
@RunWith(RobolectricTestRunner.class)
public class CustomerVoiceJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /** The start registers the native pages, so a service start by the page's id opens the report list. */
    @Test
    @Config(application = MainApplication.class, shadows = StartJourneyTest.DeviceStorage.class)
    public void serviceIdOpensTheReportListRegisteredAtStart() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ComponentRouterHelper.getInstance().call("digitalPlatformModule", new RouterBean.Builder("startExtraApp")
                .setContext(home).setExt1("voiceOfCustomers").build()).isSuccess());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MyReportListActivity.class.getName(), home.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    @Test
    public void reportIsSentListedAndRated() throws Exception {
        signIn("00055501");
        http("POST", "/sgs-gateway-sync/admin/CX/typeCode", "[{\"feedbackCode\":\"A\",\"feedbackName\":\"时效\",\"level\":\"1\",\"childType\":"
                + "[{\"feedbackCode\":\"A1\",\"feedbackName\":\"派送\",\"level\":\"2\",\"childType\":[{\"feedbackCode\":\"A11\",\"feedbackName\":\"派送慢\",\"level\":\"3\"}]}]}]");
        http("POST", "/sgs-gateway-sync/admin/CX/tagList", "[{\"tagId\":\"t1\",\"tagName\":\"及时\",\"tagType\":\"1\"}]");

        MyReportListActivity list = Robolectric.buildActivity(MyReportListActivity.class,
                new Intent("com.elmelix.unite.feedback.activity.MyReportListActivity")).setup().get();
        list.findViewById(R.id.new_button).performClick();
        FeedbackUploadClientSortActivity form = start(shadowOf(list).getNextStartedActivity(), FeedbackUploadClientSortActivity.class);
        RecyclerView types = form.findViewById(R.id.recycler_view_list);
        for (int level = 0; level < 3; level++) {
            waitFor(() -> row(types, 0) != null);
            row(types, 0).performClick();
        }
        ((EditText) form.findViewById(R.id.tv_feedback_client_name)).setText("王先生");
        ((EditText) form.findViewById(R.id.tv_feedback_client_mobile)).setText("13800001111");
        ((EditText) form.findViewById(R.id.et_feedback_input_content)).setText("客户反映最近三天的快件都在傍晚之后才派送到家，希望提前");
        form.findViewById(R.id.tv_feedback_submit).performClick();
        waitFor(form::isFinishing);

        shadowOf(list).receiveResult(new Intent(list, FeedbackUploadClientSortActivity.class), Activity.RESULT_OK, null);
        RecyclerView rows = ((com.elmelix.unite.comui.widget.PullLoadMoreRecyclerView) list.findViewById(R.id.prv_task_list)).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        String jobId = "CX1";
        JsonObject report = AppHandlers.report(jobId);
        assertEquals("A11", report.get("feedbackTypeThirdCode").getAsString());
        assertEquals("00055501", report.get("reportEmpNo").getAsString());

        http("POST", "/sgs-gateway-sync/routeService/CX/handleFeedback", "{\"jobIds\":\"" + jobId + "\",\"operateType\":\"OT30\",\"operateEmpNo\":\"desk\"}");
        row(rows, 0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        MyReportDetailActivity detail = start(shadowOf(list).getNextStartedActivity(), MyReportDetailActivity.class);
        row(detail.findViewById(R.id.task_list), 1).findViewById(R.id.appraise_button).performClick();

        MyReportAppraiseActivity rate = start(shadowOf(detail).getNextStartedActivity(), MyReportAppraiseActivity.class);
        rate.findViewById(R.id.have_effect).performClick();
        waitFor(() -> rate.labTagBeans.size() == 1);
        rate.findViewById(R.id.rating_star5).performClick();
        assertTrue(rate.findViewById(R.id.lab_text).isShown());
        row(rate.findViewById(R.id.lab_list), 0).performClick();
        rate.findViewById(R.id.tv_feedback_submit).performClick();
        waitFor(rate::isFinishing);
        JsonObject evaluation = AppHandlers.report(jobId).getAsJsonObject("evaluation");
        assertEquals(5, evaluation.get("grade").getAsInt());
        assertEquals("t1", evaluation.getAsJsonArray("tagList").get(0).getAsJsonObject().get("tagId").getAsString());
    }

    /** Loading more on the in-processing tab continues the list the screen opened with, and skips no report. */
    @Test
    public void loadMoreKeepsEveryOpenReport() throws Exception {
        signIn("00055502");
        String jobId = null;
        for (int i = 0; i < 12; i++) {
            jobId = com.google.gson.JsonParser.parseString(http("POST", "/sgs-gateway-sync/syncquery/addFeedback",
                    "{\"reportEmpNo\":\"00055502\",\"feedbackContent\":\"r" + i + "\",\"feedbackTypeThirdCode\":\"A11\"}"))
                    .getAsJsonObject().get("obj").getAsString();
            if (i >= 10) {
                http("POST", "/sgs-gateway-sync/routeService/CX/handleFeedback", "{\"jobIds\":\"" + jobId + "\",\"operateType\":\"OT30\"}");
            }
        }
        MyReportListActivity list = Robolectric.buildActivity(MyReportListActivity.class).setup().get();
        RecyclerView rows = list.mPullLoadMoreRecyclerView.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        list.mPullLoadMoreRecyclerView.loadMore();
        waitFor(() -> !list.mPullLoadMoreRecyclerView.isLoadMore());
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /** With no problem types on offer, the form without a picker is sent, not stopped for a type. */
    @Test
    public void formWithoutTypesIsSent() throws Exception {
        signIn("00055503");
        http("POST", "/sgs-gateway-sync/admin/CX/typeCode", "[]");
        FeedbackUploadClientSortActivity form = Robolectric.buildActivity(FeedbackUploadClientSortActivity.class).setup().get();
        waitFor(() -> form.findViewById(R.id.scrollView_layout).getVisibility() == android.view.View.VISIBLE);
        ((EditText) form.findViewById(R.id.tv_feedback_client_name)).setText("王先生");
        ((EditText) form.findViewById(R.id.tv_feedback_client_mobile)).setText("13800001111");
        ((EditText) form.findViewById(R.id.et_feedback_input_content)).setText("客户反映最近三天的快件都在傍晚之后才派送到家，希望提前");
        form.findViewById(R.id.tv_feedback_submit).performClick();
        waitFor(form::isFinishing);
    }

    /** A courier of net 755A signed in, as the program's login leaves one. */
    private static void signIn(String number) throws Exception {
        UserJobStart.start();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername(number);
        info.setEmpNum(number);
        info.setNetCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
    }

    private static android.view.View row(RecyclerView list, int index) {
        int exactly = android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 800, 800);
        return list.getChildAt(index);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
