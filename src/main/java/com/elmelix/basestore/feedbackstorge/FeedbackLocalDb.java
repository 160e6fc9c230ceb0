/*
 * Room database class for feedback-related local storage. Room supplies the concrete subclass when
 * the database is built, and each abstract getter returns one DAO. FeedbackLocalDbHelper builds it
 * through IDbHelper, which supplies the file name and migrations.
 */
package com.elmelix.basestore.feedbackstorge;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.MaxDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.MinDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.ProductTypeListDao;
import com.elmelix.basestore.feedbackstorge.dao.ReceiveListDao;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao;

public abstract class FeedbackLocalDb extends RoomDatabase {
    /**
     * Implemented by Room; callers reach it through getRoomDB on the helper.
     */
    public abstract FeedbackDao getFeedbackDao();

    public abstract CourierFeedbackDao getCourierFeedbackDao();

    public abstract ReceiveListDao getReceiveListDao();

    public abstract MaxDeclaredListDao getMaxDeclaredListDao();

    public abstract WaybillRuleDao getWaybillRuleDao();

    public abstract MinDeclaredListDao getMinDeclaredListDao();

    public abstract ProductTypeListDao getProductTypeListDao();
}
