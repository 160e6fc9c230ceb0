/*
 * Turns a stored FeedbackItemBean into the display strings of one list row, and opens the detail
 * screen when the row is tapped. The content is cut to 50 characters, the time drops everything
 * from the first dot on, and the status shows only the text after the first colon. A null bean
 * leaves all fields empty and makes taps do nothing.
 */
package com.elmelix.unite.feedback.model;

import android.app.Activity;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.activity.FeedbackDetailActivity;
import com.elmelix.unite.feedback.viewmodel.FeedbackListViewModel;

/**
 * 反馈列表item
 */
public class FeedbackItemModel extends MultiItemViewModel<FeedbackListViewModel> {

    public FeedbackItemBean bean = null;
    public String title = "";
    public String content = "";
    public String statusText = "";
    public String time = "";

    //点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The view model's context must be an Activity, or the cast fails. taskStatusCode must
            // parse as an integer for Integer.valueOf to succeed.
            if (bean == null) return;
            //进入反馈详情
            FeedbackDetailActivity.startMe((Activity) viewModel.getContext(), String.valueOf(bean.taskId), Integer.valueOf(bean.taskStatusCode), bean.taskContent);
        }
    });

    public FeedbackItemModel(FeedbackListViewModel viewModel, FeedbackItemBean bean) {
        super(viewModel);
        this.bean = bean;
        attachView();
    }

    private void attachView() {
        if (bean == null) return;
        this.title = "问题描述";
        if (!StringUtils.isEmpty(bean.taskContent)) {
            // A text of 60 characters shows its first 50 followed by "...", while one of exactly
            // 50 is shown whole.
            if (bean.taskContent.length() > 50) {
                this.content = bean.taskContent.substring(0, 50) + "...";
            } else {
                this.content = bean.taskContent;
            }
        }
        //反馈时间
        if (bean.createDate.contains(".")) {
            // A date text "a.b" displays as "a"; the split on a literal dot keeps only what
            // precedes the first dot.
            this.time = bean.createDate.split("\\.")[0];
        } else {
            this.time = bean.createDate;
        }
        String statusTxt = bean.taskStepStatus;
        //反馈状态
        if (!StringUtils.isEmpty(statusTxt)) {
            // Both the ASCII colon and the full-width "：" are accepted. For example, "事件处理:未响应"
            // shows "未响应", and text without either colon is shown unchanged.
            if (statusTxt.contains(":")) {
                this.statusText = statusTxt.substring(statusTxt.indexOf(":") + 1);
            } else if (statusTxt.contains("：")) {
                this.statusText = statusTxt.substring(statusTxt.indexOf("：") + 1);
            } else {
                this.statusText = statusTxt;
            }
        }
    }
}
