/*
 * Adds to BaseDao's generic operations an upsert for one or many AwsmTaskBean rows, a count by
 * employee number as LiveData or as a direct int, and a delete of every row.
 */
package com.elmelix.basestore.microservice.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.AwsmTaskBean;

import java.util.List;

public interface AwsmTaskDao extends BaseDao<AwsmTaskBean> {

    long updateOrInsert(AwsmTaskBean awsmTaskBean);

    Long[] updateOrInserts(List<AwsmTaskBean> awsmTaskBeans);

    LiveData<Long> queryUnProceedAswmTaskCount(String empNum);

    int queryUnProceedAswmTaskCountSync(String empNum);

    void deleteAll();
}
