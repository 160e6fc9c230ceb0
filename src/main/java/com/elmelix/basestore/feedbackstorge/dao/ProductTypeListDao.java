/*
 * Declares the query that lists product types for one country code, and reuses the waybill-rule
 * writes from BaseDao.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.ProductTypeList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.List;

/**
 * 产品类别列表
 */
@Dao
public interface ProductTypeListDao extends BaseDao<WaybillRuleBean> {
    /**
     * The routeInfo argument is compared with the countryCode column, so a null argument finds no
     * rows.
     */
    @Query("select * from productTypeList where countryCode = :routeInfo")
    List<ProductTypeList> getProductTypeList(String routeInfo);
}
