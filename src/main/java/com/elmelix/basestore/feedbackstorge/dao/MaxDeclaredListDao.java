/*
 * Declares a lookup of MaxDeclaredList entries for a user code, alongside the base operations
 * typed to WaybillRuleBean.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.MaxDeclaredList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.List;

public interface MaxDeclaredListDao extends BaseDao<WaybillRuleBean> {

    List<MaxDeclaredList> getMaxDeclaredList(String userCode);
}
