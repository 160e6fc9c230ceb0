/*
 * Declares storage operations for FeedBackBean records on top of the base ones: list queries by
 * user code and deletion flag, a per-user count, lookups by source case id, and a delete.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.FeedBackBean;

import io.reactivex.Single;

import java.util.List;

public interface CourierFeedbackDao extends BaseDao<FeedBackBean> {



    /**
     * 查询用户需要展示的意见反馈（本地）
     */
    Single<List<FeedBackBean>> queryShowFeedBacks(String userCode,boolean isDele);

    Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userCode,boolean isDele);

    /**
     * Unlike the list and count queries, this lookup returns the bean directly instead of wrapping
     * it in a Single.
     */
    FeedBackBean queryBySourceCaseId(String sourceCaseId);

    FeedBackBean queryFeedbackBySourceCaseId(String sourceCaseId);

    Single<Long> queryFeedbackCountByUserId(String userCode);

    /**
     * 删除意见反馈
     */
    int deleteFeedback(FeedBackBean feedBackBean);
}
