/*
 * Declares reads of FeedbackItemBean records by owner name, optionally narrowed by a status and a
 * start-to-end time range; each read comes both as an observable LiveData and as a plain
 * synchronous list.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.FeedbackItemBean;

import java.util.List;

public interface FeedbackDao extends BaseDao<FeedbackItemBean> {

    LiveData<List<FeedbackItemBean>> queryFeedbackItemListLieData(String ownerName);

    List<FeedbackItemBean> queryFeedbackItemList(String ownerName);

    LiveData<List<FeedbackItemBean>> queryFeedbackItemListByTimeLieData(String ownerName, String taskStatus, String start, String endTime);

    List<FeedbackItemBean> queryFeedbackItemListByTime(String ownerName, String taskStatus, String start, String endTime);
}
