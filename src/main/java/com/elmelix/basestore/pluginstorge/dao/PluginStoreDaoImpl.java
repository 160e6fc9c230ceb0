/*
 * Implements PluginStoreDao without touching any database: each query returns a new empty list,
 * insertItem returns 0, insertItems returns an empty id array, and delete and update report zero
 * affected rows, whatever the input.
 */
package com.elmelix.basestore.pluginstorge.dao;

import com.elmelix.basestore.tables.PluginDBInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PluginStoreDaoImpl implements PluginStoreDao {

    @Override
    public List<PluginDBInfoBean> queryAll() {
        // A fresh list is built on every call, so a caller may add to it without changing what
        // later calls return.
        return new ArrayList<>();
    }

    @Override
    public List<PluginDBInfoBean> queryListByName(String pluginNameKey) {
        return new ArrayList<>();
    }

    @Override
    public Long insertItem(PluginDBInfoBean item) {
        return 0L;
    }

    @Override
    public Long[] insertItems(List<PluginDBInfoBean> records) {
        return new Long[0];
    }

    @Override
    public int deleteItem(PluginDBInfoBean item) {
        return 0;
    }

    @Override
    public int updateItem(PluginDBInfoBean item) {
        return 0;
    }

    @Override
    public int updateItems(List<PluginDBInfoBean> items) {
        return 0;
    }
}
