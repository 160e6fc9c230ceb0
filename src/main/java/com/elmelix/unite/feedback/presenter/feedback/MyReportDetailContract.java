package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

/**
 * Report detail: the presenter withdraws a report; the screen shows the outcome.
 */
public interface MyReportDetailContract {

    interface View extends MvpbView {

        void showToast(String content);

        void uploadSuccess();
    }

    interface Presenter<V extends MvpbView> extends MvpbPresenter<View> {

        void deleteReport(String jobId);
    }
}
