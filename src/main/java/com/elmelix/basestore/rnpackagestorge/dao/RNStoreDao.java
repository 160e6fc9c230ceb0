package com.elmelix.basestore.rnpackagestorge.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RNDBInfoBean;

import java.util.List;

/**
 * React Native bundle rows of table {@code react_package_info}.
 */
public interface RNStoreDao extends BaseDao<RNDBInfoBean> {

    List<RNDBInfoBean> queryAll();

    List<RNDBInfoBean> queryListByName(String rnName);

    List<RNDBInfoBean> queryListById(int id);
}
