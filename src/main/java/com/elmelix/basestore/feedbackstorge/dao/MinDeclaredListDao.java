/*
 * Declares the query that loads minimum-declared rows for one country, and reuses the waybill-rule
 * writes from BaseDao.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.MinDeclaredList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.List;

/**
 * 最低申报信息
 */
@Dao
public interface MinDeclaredListDao extends BaseDao<WaybillRuleBean> {
    /**
     * An exact match on countryCode, and a null argument finds no rows.
     */
    @Query("select * from minDeclaredList where countryCode = :countryCode")
    List<MinDeclaredList> getMinDeclaredList(String countryCode);
}
