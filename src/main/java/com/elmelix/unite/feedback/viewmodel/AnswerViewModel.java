/*
 * Offers reactive reads and one write against the local feedback Room database. The reads count a
 * user's feedback and list feedback by user and logical-delete flag. The write marks an item read
 * through the helper's update callback. Every returned Single is composed with SchedulerHelper's
 * single schedulers, so callers subscribe without picking threads. The private accessor reaches
 * the DAO on the same singleton helper the update uses.
 */
package com.elmelix.unite.feedback.viewmodel;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class AnswerViewModel extends BaseViewModel {

    /**
     * 根据 userid 查询反馈消息数目
     *
     * @param userId     userid
     * @return 反馈消息数目
     */
    public Single<Long> queryFeedbackCountByUserId(String userId) {
        // The DAO already returns a Single, so only the scheduler transformer is added here.
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao()
                .queryFeedbackCountByUserId(userId).compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * 将数据库的是否已读状态改为true
     *
     * @param sourceCaseId 反馈消息 id
     * @return 是否更新成功
     */
    public Single<Boolean> updateReadStatuBySourceCaseId(String sourceCaseId) {
        // The same read-modify-write as the detail screen's version: success requires the DAO to
        // report at least one updated row.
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
     * 根据 userid 和是否删除标志 isDelete 查询反馈消息列表
     *
     * @param userId     userid
     * @param isDelete   是否逻辑删除
     * @return 返回反馈消息列表
     */
    public Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId, boolean isDelete) {
        // The map step hands the list on unchanged, so the emitted list is exactly what the DAO
        // returned for this user and isDelete flag.
        return getCourierFeedbackDao().queryFeedbacksByUserIdAndIsDelete(userId, isDelete).map(new Function<List<FeedBackBean>, List<FeedBackBean>>() {
            @Override
            public List<FeedBackBean> apply(List<FeedBackBean> list) throws Exception {
                return list;
            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * Looks the DAO up on the helper singleton on every call rather than caching it in a field.
     */
    private CourierFeedbackDao getCourierFeedbackDao() {
        return FeedbackLocalDbHelper.getInstance().getRoomDB().getCourierFeedbackDao();
    }
}
