/*
 * Declares the WaybillRuleBean data operations added on top of BaseDao: a row count, batch
 * update-or-insert and batch update calls, listing and clearing all rows, and single-rule lookups
 * by nsCode or by a first-record query.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.List;

public interface WaybillRuleDao extends BaseDao<WaybillRuleBean> {

    long queryWaybillRuleCount();

    long[] updateOrInsert(List<WaybillRuleBean> waybillRuleBeanList);

    /**
     * 查询所有运单规则
     *
     * @return 规则集合
     */
    List<WaybillRuleBean> queryForAll();

    int updateBatch(List<WaybillRuleBean> waybillRuleBeans);

    /** 清空数据库 */
    void deleteAll();

    WaybillRuleBean getWaybillRuleBeanByNsCode(String nsCode);

    WaybillRuleBean queryForFirstForModifyTm();

}
