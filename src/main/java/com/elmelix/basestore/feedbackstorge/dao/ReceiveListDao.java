/*
 * Declares lookups of receiveList rows by country code and entType, and inherits the ReceiveList
 * writes from BaseDao.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.ReceiveList;

/**
 * 收件厂规则
 */

@Dao
public interface ReceiveListDao extends BaseDao<ReceiveList>  {

    /**
     * Both filters use LIKE, so % or _ inside countryCode act as wildcards, and at most one
     * matching row is returned.
     */
    @Query("select * from receiveList where countryCode like :countryCode and entType like :entType limit 1")
    ReceiveList getReceiveList(String countryCode, int entType);

    /**
     * COUNT(*) yields one row holding the number of matches, so zero means no rule exists.
     */
    @Query("SELECT COUNT(*) FROM receiveList where countryCode like :countryCode and entType like :entType limit 1")
    int getReceiveListCount(String countryCode, int entType);

    /**
     * Counts the rows for one entType across every country code.
     */
    @Query("SELECT COUNT(*) FROM receiveList where entType like :entType limit 1")
    int getReceiveListCount(int entType);
}
