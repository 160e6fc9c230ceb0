package com.elmelix.unite.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.base.AppContext;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A problem category's questions are listed; a question without details opens the feedback form with it. */
@RunWith(RobolectricTestRunner.class)
public class RelatedQuestionsJobTest {

    @Test
    public void questionOpensFeedbackFormWithCause() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        AppSuggestionBean category = FeedbackViewModel.getAppSuggestions().get(0);
        ProblemCauseBean cause = new ProblemCauseBean();
        cause.setAppSuggestionBean(category);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RelatedQuestionsActivity.class)
                .putExtra("selector_related_causes", cause);
        RelatedQuestionsActivity activity = Robolectric.buildActivity(RelatedQuestionsActivity.class, start).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(category.getQuestionList().size(), list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourierFeedbackActivity.class.getName(), next.getComponent().getClassName());
        ProblemGroupItemBean picked = ((ProblemCauseBean) next.getSerializableExtra("selector_related_causes")).getGroupItemBean();
        assertEquals(category.getQuestionList().get(0).getGroupId(), picked.getGroupId());
    }
}
