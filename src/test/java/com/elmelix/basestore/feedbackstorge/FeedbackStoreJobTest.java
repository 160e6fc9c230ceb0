package com.elmelix.basestore.feedbackstorge;

import static org.junit.Assert.assertEquals;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.basestore.tables.FeedbackItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackStoreJobTest {

    @Test
    public void feedbackTicketsStoreQueryUpdateDelete() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FeedbackLocalDb db = FeedbackLocalDbHelper.getInstance().getRoomDB();
        FeedbackDao dao = db.getFeedbackDao();

        FeedbackItemBean older = item(11, "2024-01-02 08:00:00");
        FeedbackItemBean newer = item(12, "2024-01-05 08:00:00");
        dao.insertItem(older);
        dao.insertItem(newer);
        dao.insertItem(item(13, "2024-01-06 08:00:00"));

        List<FeedbackItemBean> window = dao.queryFeedbackItemListByTime("e1",
                String.valueOf(FeedbackItemBean.StatusType.PROGESSING), "2024-01-01 00:00:00", "2024-01-05 23:59:59");
        assertEquals(2, window.size());
        assertEquals(12, window.get(0).taskId);

        newer.setTaskStatusCode(String.valueOf(FeedbackItemBean.StatusType.COMPLETE));
        assertEquals(1, dao.updateItem(newer));
        assertEquals(1, dao.deleteItem(older));
        List<FeedbackItemBean> all = dao.queryFeedbackItemList("e1");
        assertEquals(2, all.size());
        assertEquals(String.valueOf(FeedbackItemBean.StatusType.COMPLETE), all.get(1).taskStatusCode);

        FeedBackBean ticket = new FeedBackBean();
        ticket.setUserId("e1");
        ticket.setSourceCaseId("c1");
        ticket.setCreateDate("2024-01-05");
        db.getCourierFeedbackDao().insertItem(ticket);
        assertEquals(Long.valueOf(1), db.getCourierFeedbackDao().queryFeedbackCountByUserId("e1").blockingGet());
        assertEquals(Long.valueOf(0), db.getCourierFeedbackDao().queryFeedbackCountByUserId("e2").blockingGet());
    }

    private static FeedbackItemBean item(int taskId, String createDate) {
        FeedbackItemBean bean = new FeedbackItemBean();
        bean.setTaskId(taskId);
        bean.setOwnerName("e1");
        bean.setCreateDate(createDate);
        bean.setTaskStatusCode(String.valueOf(FeedbackItemBean.StatusType.PROGESSING));
        return bean;
    }
}
