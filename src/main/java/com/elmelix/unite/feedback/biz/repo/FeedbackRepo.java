/*
 * Merges a fetched list of feedback items into the local table of the current employee, inserting
 * unknown tasks and updating those whose status changed.
 */
package com.elmelix.unite.feedback.biz.repo;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 反馈相关数据库操作类
 */
public class FeedbackRepo {


    /**
     * 合并list
     *
     * @param flist List<FeedbackItemBean>
     */
    public static void mergeFeedbackList(List<FeedbackItemBean> flist) {
        // The employee number both selects the stored rows and is written as ownerName on each
        // incoming item.
        String username = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        List<FeedbackItemBean> dblist = FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().queryFeedbackItemList(username);
        List<FeedbackItemBean> newlist = new ArrayList<>();
        List<FeedbackItemBean> updatelist = new ArrayList<>();

        for (FeedbackItemBean fbean : flist) {
            // 0 means no stored row has this taskId (insert), 1 a match whose step status or
            // status code differs (update), 2 an unchanged match (skipped).
            int sign = 0;
            FeedbackItemBean bean = fbean;
            for (FeedbackItemBean dbean : dblist) {
                if (dbean.taskId != fbean.taskId) continue;
                sign = 2;
                if (!dbean.taskStepStatus.equals(fbean.taskStepStatus) || !dbean.taskStatusCode.equals(fbean.taskStatusCode)) {
                    sign = 1;
                }
                break;
            }
            // bean and fbean are the same object, so ownerName is set on whatever goes into either
            // list.
            bean.ownerName = username;
            if (sign == 0) {
                newlist.add(fbean);
            } else if (sign == 1) {
                updatelist.add(bean);
            }
        }

        // Stored rows that are missing from flist are neither changed nor deleted.
        if (!newlist.isEmpty()) {
            FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().insertItems(newlist);
        }

        if (!updatelist.isEmpty()) {
            FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao().updateItems(updatelist);
        }
    }
}
