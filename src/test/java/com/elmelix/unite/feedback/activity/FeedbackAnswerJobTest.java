package com.elmelix.unite.feedback.activity;

import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.feedback.R;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An answer kept in the local store is listed, opening it marks it read, deleting it takes it off the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAnswerJobTest {

    @Test
    public void answerIsReadThenDeleted() throws Exception {
        UserJobStart.start();
        FeedbackHomeJobTest.signIn("00077701");
        CourierFeedbackDao dao = FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao();
        FeedBackBean answer = new FeedBackBean();
        answer.setUserId("00077701");
        answer.setSourceCaseId("c9");
        answer.setCreateDate("2024-01-05");
        answer.setTitle("【收派】派送,超时");
        answer.setProcessContent("<b>已处理</b>");
        dao.insertItem(answer);

        ActivityController<AnswerActivity> controller = Robolectric.buildActivity(AnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)).setup();
        AnswerActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).performClick();
        waitFor(() -> dao.queryBySourceCaseId("c9").isRead());

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AnswerDetailsActivity.class.getName(), open.getComponent().getClassName());
        AnswerDetailsActivity detail = Robolectric.buildActivity(AnswerDetailsActivity.class, open).setup().get();
        assertEquals("【收派】派送", ((TextView) detail.findViewById(R.id.text_feed_title)).getText().toString());
        assertEquals("已处理", ((TextView) detail.findViewById(R.id.text_answer_content)).getText().toString());
        detail.findViewById(R.id.right_text).performClick();
        waitFor(detail::isFinishing);
        assertNull(dao.queryBySourceCaseId("c9"));

        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        controller.pause().resume();
        waitFor(() -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertTrue(rows.getVisibility() == View.GONE);
    }
}
