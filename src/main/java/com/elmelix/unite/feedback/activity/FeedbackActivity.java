package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.databinding.FeedbackActivityBinding;
import com.elmelix.unite.feedback.listener.FeedbackClickListener;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
* Description: 意见反馈
*/
@Deprecated
public class FeedbackActivity extends BaseActivity<FeedbackActivityBinding> {
    private ComTopBarNew toolbar;
    /**
     * Starts empty so that a tap before the view model delivers data loops over nothing.
     */
    private List<AppSuggestionBean> appSuggestionBeans = new ArrayList<>();
    private PhotoPathBean photoPathBean;
    public final static String SCREENSHOT_RESULT = "screenshot_result";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FeedbackViewModel viewModel;

    public void initParam() {
        // Without this extra, photoPathBean stays null and is passed on as null in toFeedbackAct.
        if (getIntent() != null && getIntent().hasExtra(SCREENSHOT_RESULT)) {//来自上个页面传递进来的对象
            photoPathBean = (PhotoPathBean) getIntent().getExtras().getSerializable(SCREENSHOT_RESULT);
        }
    }

    public void initViewObservable() {
        toolbar = findViewById(R.id.toolBar);
        initTitleBar();
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
    }

    @Override
    protected void bindingViewModel() {
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.feedback_activity;
    }

    @Override
    public void eventOccur(Bundle bundle) {
    }

    @Override
    public void initData() {
        viewModel.getAppSuggestionsObservable().observe(this, new Observer<List<AppSuggestionBean>>() {
            @Override
            public void onChanged(List<AppSuggestionBean> appSuggestionBeans) {
                FeedbackActivity.this.appSuggestionBeans = appSuggestionBeans;
            }
        });
    }

    @Override
    public void initEvent() {
        binding.setClick(feedbackClickListener);
    }

    /**
     * toolBar
     */
    private void initTitleBar() {
        toolbar.setBackground(getResources().getColor(R.color.WHITE));
        toolbar.setTitle(R.string.help_and_feedback, getResources().getColor(R.color.color_26));
        toolbar.setUpNavigate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs again on every resume, so the indicator picks up feedback added on other
        // screens. The subscription is handed to the view model through addSubscribe.
        viewModel.queryFeedbacksByUserIdAndIsDelete(UserInfoManager.getInstance().getCourierUserInfo().getId(), false).subscribe(new SingleObserver<List<FeedBackBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                viewModel.addSubscribe(d);
            }

            @Override
            public void onSuccess(List<FeedBackBean> feedBackBeans) {
                // The indicator shows whenever the user has at least one feedback record that is
                // not deleted. A null or empty result hides it.
                if (feedBackBeans != null && !feedBackBeans.isEmpty()) {
                    binding.imageUnread.setVisibility(View.VISIBLE);
                } else {
                    binding.imageUnread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed query hides the indicator rather than leaving the last state.
                binding.imageUnread.setVisibility(View.GONE);
            }
        });
    }

    private FeedbackClickListener feedbackClickListener = new FeedbackClickListener(this) {
        @Override
        public void gotoAnswerActivity() {
            startActivity(new Intent(FeedbackActivity.this, AnswerActivity.class));
        }

        @Override
        public void gotoHardwareProblemActivity() {
            toFeedbackAct("1", RelatedQuestionsActivity.class);
        }

        @Override
        public void gotoCourierRelatedActivity() {
            toFeedbackAct("2", RelatedQuestionsActivity.class);
        }

        // This shares category code "2" with gotoCourierRelatedActivity but opens a different
        // screen.
        @Override
        public void gotoOtherAdviceActivity() {
            toFeedbackAct("2", CourierFeedbackActivity.class);
        }

        @Override
        public void gotoCommonAnswerActivity() {
            Intent intent = new Intent();
            // The asset path is completed by a string resource, so the FAQ page chosen follows the
            // current locale.
            intent.putExtra("url", "file:///android_asset/html/FAQ/" + ResUtil.getString(R.string.html_faq));
            intent.setClass(FeedbackActivity.this, CourierFAQActivity.class);
            startActivity(intent);
        }

        @Override
        public void gotoContactUsActivity() {
            startActivity(new Intent(FeedbackActivity.this, ContactUsActivity.class));
        }
    };

    /**
     * 叁给两个参数 {@link ProblemCauseBean}和{@link PhotoPathBean} ===> {@link RelatedQuestionsActivity} 或者 {@link CourierFeedbackActivity}
     *
     * @param questionCategoryCode category code of the suggestion to pass on
     * @param mClass               jump activity
     */
    private void toFeedbackAct(final String questionCategoryCode, Class mClass) {
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        // Only the last suggestion whose category code matches is kept. If none matches, or the
        // suggestion list has not arrived from the view model yet, the cause bean goes out without
        // a suggestion.
        for (AppSuggestionBean appSuggestionBean : appSuggestionBeans) {
            if (questionCategoryCode.equals(appSuggestionBean.getQuestionCategoryCode())) {
                problemCauseBean.setAppSuggestionBean(appSuggestionBean);
            }
        }
        problemCauseBean.setPhotoPathBean(photoPathBean);//传递photoPathBean对象
        Intent mIntent = new Intent(FeedbackActivity.this, mClass);
        // Both RelatedQuestionsActivity and CourierFeedbackActivity get the bean under this same
        // extra key.
        mIntent.putExtra("selector_related_causes", problemCauseBean);
        startActivity(mIntent);
    }
}
