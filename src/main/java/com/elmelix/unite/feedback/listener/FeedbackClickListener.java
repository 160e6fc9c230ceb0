/*
 * Routes the feedback center's clicks. Each public Click method returns early when get() yields
 * null. Otherwise it calls the matching abstract goto method, which a subclass implements to open
 * the target screen.
 */
package com.elmelix.unite.feedback.listener;

import com.elmelix.unite.arch.base.BaseClickListener;
import com.elmelix.unite.feedback.activity.FeedbackActivity;

/**
 * 反馈中心点击事件处理类
 */
public abstract class FeedbackClickListener extends BaseClickListener<FeedbackActivity> {

    /**
     * The activity is handed to BaseClickListener, whose get() each click method tests before
     * navigating.
     */
    public FeedbackClickListener(FeedbackActivity feedbackActivity) {
        super(feedbackActivity);
    }

    /**
     * 问题回答
     */
    public void gotoAnswerActivityClick() {
        // get() comes from BaseClickListener; on null the click is dropped and no subclass method
        // runs.
        if (get() == null) return;

        gotoAnswerActivity();
    }

    /**
     * 硬件问题
     */
    public void gotoHardwareProblemActivityClick() {
        if (get() == null) return;

        gotoHardwareProblemActivity();
    }

    /**
     * 快递员相关
     */
    public void gotoCourierRelatedActivityClick() {
        if (get() == null) return;

        gotoCourierRelatedActivity();
    }

    /**
     * 其他建议
     */
    public void gotoOtherAdviceActivityClick() {
        if (get() == null) return;

        gotoOtherAdviceActivity();
    }

    /**
     * 常见问答
     */
    public void gotoCommonAnswerActivityClick() {
        if (get() == null) return;

        gotoCommonAnswerActivity();
    }

    /**
     * 联系客服
     */
    public void gotoContactUsActivityClick() {
        if (get() == null) return;

        gotoContactUsActivity();
    }

    /**
     * 跳转问题回答
     */
    public abstract void gotoAnswerActivity();

    /**
     * 跳转硬件问题
     */
    public abstract void gotoHardwareProblemActivity();

    /**
     * 跳转快递员相关
     */
    public abstract void gotoCourierRelatedActivity();

    /**
     * 跳转其他建议
     */
    public abstract void gotoOtherAdviceActivity();

    /**
     * 跳转常见问答
     */
    public abstract void gotoCommonAnswerActivity();

    /**
     * 跳转联系客服
     */
    public abstract void gotoContactUsActivity();

}
