/*
 * Declares employer info access on top of BaseDao: a batch insert that returns ids, and lookups by
 * employee number, optionally narrowed by group name.
 */
package com.elmelix.basestore.localstorge.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.EmployerInfoBean;

import java.util.List;

public interface EmployerInfoDao extends BaseDao<EmployerInfoBean> {

    Long[] InsertList(List<EmployerInfoBean> listBean);

    List<EmployerInfoBean> queryEmployerCode(String groupName,String empNum);

    List<EmployerInfoBean> queryEmployer(String empNum);

}
