package com.elmelix.unite.feedback.presenter.feedback;

import com.elmelix.unite.feedback.bean.AppraiseBean;
import com.elmelix.unite.feedback.bean.LabTagBean;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

import java.util.List;

/**
 * Rating a handled report: the presenter loads the rating tags and sends the rating; the screen
 * offers the tags and shows the outcome.
 */
public interface MyReportAppraiseContract {

    interface View extends MvpbView {

        void initLabTag(List<LabTagBean> beans);

        void showCommitResult(String result);
    }

    interface Presenter<V extends MvpbView> extends MvpbPresenter<View> {

        void getLabTag();

        void commitAppraise(AppraiseBean bean);
    }
}
