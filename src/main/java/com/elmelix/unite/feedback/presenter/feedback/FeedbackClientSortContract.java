package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.feedback.bean.AddFeedbackRequest;
import com.elmelix.unite.feedback.bean.ProblemClassBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

import rx.Observable;

/**
 * New or changed customer-voice report: the presenter loads the problem types, checks the text and
 * sends the report or its change; the screen shows the outcome.
 */
public interface FeedbackClientSortContract {

    interface View extends MvpbView {

        void showToast(String content);

        void uploadSuccess();
    }

    interface Presenter extends MvpbPresenter<View> {

        void sendFeedbackHttpRequest(AddFeedbackRequest bean);

        void changeFeedback(String jobId, String mark);

        boolean isValidDescription(String content);

        Observable<List<ProblemClassBean>> getProblemClass();
    }
}
