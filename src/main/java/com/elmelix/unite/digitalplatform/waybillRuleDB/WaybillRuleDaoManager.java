/*
 * Wraps the waybill rule DAO, taken from the feedback local database helper, behind a lazily
 * created singleton whose methods do not throw. The DAO is fetched once in the private
 * constructor. Each method calls it inside a try, logs any exception and returns a fallback value
 * (null, true or an empty string). If fetching the DAO failed, the field stays null and every
 * later call ends in its catch and returns its fallback.
 */
package com.elmelix.unite.digitalplatform.waybillRuleDB;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao;
import com.elmelix.basestore.tables.WaybillRuleBean;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import java.util.List;

/**
 * 运单规则正则 DAO 操作管理类
 */
public class WaybillRuleDaoManager {

    /**
     * Null when the constructor's lookup failed; the methods rely on their catch blocks for that
     * case.
     */
    private WaybillRuleDao mWaybillRuleDao;

    private WaybillRuleDaoManager() {
        try {
            mWaybillRuleDao = FeedbackLocalDbHelper.getInstance().getRoomDB().getWaybillRuleDao();
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck DB error = " + e.getMessage());
        }
    }

    public static WaybillRuleDaoManager getInstance() {
        return WaybillRuleDaoManager.SingletonHolder.sInstance;
    }

    /**
     * Holder idiom: the JVM creates sInstance only when getInstance first touches this class, and
     * class initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final WaybillRuleDaoManager sInstance = new WaybillRuleDaoManager();
    }

    /**
     * 更新或添加（主键ID冲突）
     */
    public void addOrUpdateWaybillRuleBean(List<WaybillRuleBean> list) {
        try {
            // Failures are logged and not rethrown, so the caller gets no signal that the write
            // did not happen.
            mWaybillRuleDao.updateOrInsert(list);
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck addOrUpdateWaybillRuleBean error , plz logout and retry ! error = " + e.getMessage());
        }
    }

    /**
     * 查询所有数据
     */
    public List<WaybillRuleBean> getWaybillRuleBeans() {
        try {
            return mWaybillRuleDao.queryForAll();
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck DB getWaybillRuleBean error = " + e.getMessage());
        }
        // Null is the failure result, which callers can tell apart from an empty table.
        return null;
    }

    /**
     * 根据运单号前缀查询 WaybillRuleBean
     */
    public WaybillRuleBean getWaybillRuleBean(String waybillNoPrefix) {
        try {
            return mWaybillRuleDao.getWaybillRuleBeanByNsCode(waybillNoPrefix);
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck DB getWaybillRuleBean error = " + e.getMessage());
        }
        return null;
    }

    /**
     * 判断 WaybillRuleBean 在数据库中是否有数据
     */
    public boolean isWaybillRuleDBEmpty() {
        try {
            return mWaybillRuleDao.queryWaybillRuleCount() == 0;
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleChek DB getWaybillRuleBean error = " + e.getMessage());
        }
        // Reports empty on failure, so callers treat an unreadable table the same as one with no
        // rows.
        return true;
    }

    /**
     * 查询数据库最大的 modifyTime
     */
    public String queryMaxModifyTimeFromDB() {
        try {
            // Any exception here, including one thrown while reading the returned row, makes the
            // method return the empty string.
            WaybillRuleBean waybillRuleBean = mWaybillRuleDao.queryForFirstForModifyTm();
            return waybillRuleBean.getModifyTm();
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleChek DB queryMaxModifyTimeFromDB error = " + e.getMessage());
        }
        return "";
    }

    /**
     * 删除所有数据
     */
    public void deleteAllWaybillRuleBean() {
        try {
            // The success log is written only after deleteAll returns without throwing.
            mWaybillRuleDao.deleteAll();
            ComCourierLogUtils.d(" WaybillRuleCheck deleteAllWaybillRuleBean success");
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck deleteAllWaybillRuleBean error = " + e.getMessage());
        }
    }
}
