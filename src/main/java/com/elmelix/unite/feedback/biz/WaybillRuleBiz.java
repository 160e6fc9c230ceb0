/*
 * Answers two questions about the locally stored waybill rule table through the Room DAO from
 * FeedbackLocalDbHelper: whether it has any rows, and which rule belongs to a given nsCode.
 */
package com.elmelix.unite.feedback.biz;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.WaybillRuleBean;

/**
 * <pre>
 *     desc  : 查询数据库中运单信息是否满足投诉要求
 * </pre>
 */
public class WaybillRuleBiz {

    /**
     * 判断规则表是否为空
     *
     * @return boolean
     */
    public static boolean isWaybillRuleDBEmpty() {
        return FeedbackLocalDbHelper.getInstance()
                .getRoomDB().getWaybillRuleDao().queryWaybillRuleCount() == 0L;
    }


    /**
     * 根据承运公司查找对相应的投诉规则表中是否有改运单满足投诉请求
     *
     * @param nsCode 承运公司标码
     * @return WaybillRuleBean
     */
    public static WaybillRuleBean getWaybillRuleBeanByNsCode(String nsCode) {
        // nsCode is passed to the DAO unchanged.
        return FeedbackLocalDbHelper.getInstance()
                .getRoomDB().getWaybillRuleDao().getWaybillRuleBeanByNsCode(nsCode);
    }


}
