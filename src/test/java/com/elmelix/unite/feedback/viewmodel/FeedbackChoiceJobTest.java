package com.elmelix.unite.feedback.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.observers.TestObserver;

/** FB: the problem categories a courier picks from, and the own feedback list kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackChoiceJobTest {

    @Test
    public void categoriesAndOwnFeedbacksWithWaybill() throws Exception {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FeedbackViewModel vm = new FeedbackViewModel();

        List<AppSuggestionBean> categories = vm.getAppSuggestionsObservable().getValue();
        assertEquals(2, categories.size());
        assertEquals("1", categories.get(0).getQuestionCategoryCode());
        assertEquals(6, categories.get(0).getQuestionList().size());
        assertNull(categories.get(0).getQuestionList().get(0).getChildItemList());
        List<ProblemGroupItemBean> delivery = categories.get(1).getQuestionList();
        assertEquals(8, delivery.size());
        assertEquals(8, delivery.get(7).getGroupId());
        assertEquals(String.valueOf(delivery.get(0).getGroupId()),
                delivery.get(0).getChildItemList().get(0).getChildCode().split("\\.")[0]);

        CourierFeedbackDao dao = FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao();
        dao.insertItem(row("e1", "SF1001", "c1"));
        dao.insertItem(row("e1", null, "c2"));
        dao.insertItem(row("e2", "SF1002", "c3"));
        TestObserver<List<FeedBackBean>> own = vm.queryFeedbacksByUserIdAndIsDelete("e1", false).test();
        for (int i = 0; i < 200 && own.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<FeedBackBean> rows = own.values().get(0);
        assertEquals(1, rows.size());
        assertEquals("SF1001", rows.get(0).getTaskSeqNumber());
    }

    private static FeedBackBean row(String user, String waybill, String caseId) {
        FeedBackBean bean = new FeedBackBean();
        bean.setUserId(user);
        bean.setTaskSeqNumber(waybill);
        bean.setSourceCaseId(caseId);
        bean.setCreateDate("2024-01-05");
        return bean;
    }
}
