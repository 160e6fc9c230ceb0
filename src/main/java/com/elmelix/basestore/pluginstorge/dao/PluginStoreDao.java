/*
 * Declares the Room data-access contract for the extra_plugin_info table: two read queries that
 * return PluginDBInfoBean rows, plus the insert, update and delete operations inherited from
 * BaseDao.
 */
package com.elmelix.basestore.pluginstorge.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.PluginDBInfoBean;

import java.util.List;

@Dao
public interface PluginStoreDao extends BaseDao<PluginDBInfoBean> {

    @Query("select * from extra_plugin_info")
    public List<PluginDBInfoBean> queryAll();

    @Query("select * from extra_plugin_info where pluginName = :pluginNameKey")
    public List<PluginDBInfoBean> queryListByName(String pluginNameKey);

}
