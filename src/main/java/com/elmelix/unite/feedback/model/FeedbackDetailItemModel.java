/*
 * Adapts one detail content entry into bindable strings for a list row. It copies the entry's
 * fields and labels the row by comparing the entry's userId with the logged-in employee number.
 */
package com.elmelix.unite.feedback.model;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.viewmodel.FeedbackDetailViewModel;

/**
 * 反馈详情列表item
 */
public class FeedbackDetailItemModel extends MultiItemViewModel<FeedbackDetailViewModel> {

    public FeedbackDetailBean.ContentItem bean = null;
    public String stepName = "";
    public String content = "";
    public String userName = "";
    public String userId = "";
    public String createDate = "";
    public String user = "";

    public FeedbackDetailItemModel(FeedbackDetailViewModel viewModel, FeedbackDetailBean.ContentItem bean) {
        super(viewModel);
        this.bean = bean;
        attachView();
    }

    private void attachView() {
        // With a null bean every display field keeps its empty-string default.
        if (bean == null) return;
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        content = bean.content;
        userName = bean.userName;
        userId = bean.userId;
        createDate = bean.createDate;
        // For example, userName "x" and userId "7" display as "x(7)".
        user = userName + "(" + userId + ")";

        // A match selects the myself string resource, and any other userId selects the
        // commissioner resource.
        if (empNum.equals(userId)) {
            stepName = AppContext.getAppContext().getString(R.string.myself);
        } else {
            stepName = AppContext.getAppContext().getString(R.string.commissioner);
        }
    }


}
