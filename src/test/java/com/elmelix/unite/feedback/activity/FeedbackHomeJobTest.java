package com.elmelix.unite.feedback.activity;

import static com.elmelix.user.UserJobStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the program starts the older help home; opened by explicit intent (its manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHomeJobTest {

    @Test
    public void answeredFeedbackShowsDotAndRowOpensItsCategory() throws Exception {
        UserJobStart.start();
        signIn("00066601");
        FeedBackBean answered = new FeedBackBean();
        answered.setUserId("00066601");
        answered.setSourceCaseId("c8");
        answered.setCreateDate("2024-01-05");
        answered.setTaskSeqNumber("T8");
        FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao().insertItem(answered);

        FeedbackActivity home = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        View dot = home.findViewById(R.id.image_unread);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        ViewGroup rows = (ViewGroup) dot.getParent(); // the title bar, then the rows "binding_1".."binding_6"
        assertEquals("快递员相关", ((TextView) ((ViewGroup) rows.getChildAt(3)).getChildAt(0)).getText().toString());
        rows.getChildAt(3).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RelatedQuestionsActivity.class.getName(), next.getComponent().getClassName());
        ProblemCauseBean cause = (ProblemCauseBean) next.getSerializableExtra("selector_related_causes");
        assertEquals("2", cause.getAppSuggestionBean().getQuestionCategoryCode());
        assertEquals("问题回答", ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(0)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(AnswerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static void signIn(String empNum) {
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setId(empNum);
        info.setEmpNum(empNum);
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
    }
}
