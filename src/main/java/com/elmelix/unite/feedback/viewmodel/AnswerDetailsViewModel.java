/*
 * Marks a locally stored feedback record as read, deletes one, or looks one up, each by source
 * case id. Both writes run their DAO work inside a callback passed to the helper's update or
 * delete method. The callback casts the helper back to FeedbackLocalDbHelper to reach the Room
 * DAO. The resulting Single is then composed with the shared single schedulers. The lookup instead
 * calls the DAO directly on the caller's thread.
 */
package com.elmelix.unite.feedback.viewmodel;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.StringUtils;

import io.reactivex.Single;

public class AnswerDetailsViewModel extends BaseViewModel {

    /**
     * 将数据库的是否已读状态改为true
     *
     * @param sourceCaseId 反馈消息 id
     * @return 是否更新成功
     */
    public Single<Boolean> updateReadStatuBySourceCaseId(String sourceCaseId) {
        // The callback reads the row, sets its read flag and writes it back. Success means the DAO
        // reported at least one updated row, so a count of 0 yields false.
        return FeedbackLocalDbHelper.getInstance().update(new IDbHelper.UpdateSql<Boolean>() {
            @Override
            public Boolean update(IDbHelper out) {
                FeedBackBean item = ((FeedbackLocalDbHelper) out).getRoomDB().getCourierFeedbackDao()
                        .queryFeedbackBySourceCaseId(sourceCaseId);
                item.setRead(true);
                int result = ((FeedbackLocalDbHelper) out).getRoomDB().getCourierFeedbackDao().updateItem(item);
                return result >= 1;
            }
        }).compose(SchedulerHelper.applySingleSchedulers());

    }

    /**
     * 根据 id 删除指定反馈消息
     *
     * @param sourceCaseId 反馈消息 id
     * @return 是否删除成功
     */
    public Single<Boolean> deleteBySourceCaseId(String sourceCaseId) {
        return FeedbackLocalDbHelper.getInstance()
                .delete(new IDbHelper.DeleteSql<Boolean>() {
                    @Override
                    public Boolean delete(IDbHelper in) {
                        FeedBackBean item = ((FeedbackLocalDbHelper) in).getRoomDB().getCourierFeedbackDao()
                                .queryBySourceCaseId(sourceCaseId);
                        // A missing row returns false without calling the delete.
                        if (item == null) {
                            return false;
                        }
                        int result = ((FeedbackLocalDbHelper) in).getRoomDB().getCourierFeedbackDao().deleteFeedback(item);
                        // Any non-negative row count, including 0, is reported as success.
                        return result >= 0;
                    }
                }).compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * 根据 id 查询反馈消息
     *
     * @param sourceCaseId 反馈消息 id
     * @return 反馈消息，id 为空时返回 null
     */
    public FeedBackBean queryBySourceId(String sourceCaseId) {
        // An empty id returns null without querying. Otherwise the query runs synchronously on the
        // calling thread, not through the schedulers used by the two writes.
        if (StringUtils.isEmpty(sourceCaseId)) return null;
        return FeedbackLocalDbHelper.getInstance().
                getRoomDB().getCourierFeedbackDao().queryBySourceCaseId(sourceCaseId);
    }
}
