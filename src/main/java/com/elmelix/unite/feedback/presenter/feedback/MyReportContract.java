package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.feedback.bean.FeedBackListbean;
import com.elmelix.unite.feedback.bean.MyReportListBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

/**
 * Report list: the screen shows pages of the courier's reports and opens a report's detail; the
 * presenter loads a page by status codes and one report's detail.
 */
public interface MyReportContract {

    interface View extends MvpbView {

        void showMsgLoading(String msg, boolean isCancel);

        void hideMsgProgress();

        void showToast(String msg);

        /** One page of reports, or null when the answer held none. */
        void showFeedbackList(FeedBackListbean bean);

        void gotoDetail(MyReportListBean bean);
    }

    interface Presenter<V extends MvpbView> extends MvpbPresenter<View> {

        void queryFeedbackList(String pageNo, List<String> status);

        void queryFeedbackDetail(String jobId);
    }
}
