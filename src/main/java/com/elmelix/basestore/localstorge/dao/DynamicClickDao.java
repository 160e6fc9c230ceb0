/*
 * Declares click-record queries over DynamicClickBean, each scoped by employee number: a top-four
 * list by count, the full ordered list once or as LiveData, and a lookup by item name.
 */
package com.elmelix.basestore.localstorge.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.DynamicClickBean;

import java.util.List;

public interface DynamicClickDao extends BaseDao<DynamicClickBean> {

    List<DynamicClickBean> queryDynamicClickListByCount(String empNum);

    LiveData<List<DynamicClickBean>> queryMineAppsObserver(String empNum);

    List<DynamicClickBean> queryMineApps(String empNum);

    DynamicClickBean queryDynamicClickBean(String empNum, String itemName);

    /**
     * DynamicClickDao_Impl runs this as INSERT OR REPLACE, so a colliding row is overwritten.
     */
    long updateOrInsert(DynamicClickBean DynamicClickBean);
}
