/*
 * Stands in for the package-info DAO without touching any database. Every query returns a new
 * empty list, inserts report id 0 or an empty id array, and deletes and updates report zero rows
 * changed. RNStoreDbHelper hands this out as its DAO.
 */
package com.elmelix.basestore.rnpackagestorge;

import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;
import com.elmelix.basestore.tables.RNDBInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * No-op DAO: queries return empty results and writes change nothing.
 */
class RNStoreDaoImpl implements RNStoreDao {


    @Override
    public List<RNDBInfoBean> queryAll() {
        // A new list on each call, so a caller that adds to it does not change what later calls
        // return.
        return new ArrayList<>();
    }

    @Override
    public List<RNDBInfoBean> queryListByName(String packageName) {
        return new ArrayList<>();
    }

    @Override
    public List<RNDBInfoBean> queryListById(int id) {
        return new ArrayList<>();
    }

    @Override
    public Long insertItem(RNDBInfoBean item) {
        // 0 is returned whatever the item, including null, and no row is written.
        return 0L;
    }

    @Override
    public Long[] insertItems(List<RNDBInfoBean> list) {
        return new Long[0];
    }

    @Override
    public int deleteItem(RNDBInfoBean item) {
        return 0;
    }

    @Override
    public int updateItem(RNDBInfoBean item) {
        return 0;
    }

    @Override
    public int updateItems(List<RNDBInfoBean> list) {
        return 0;
    }
}
