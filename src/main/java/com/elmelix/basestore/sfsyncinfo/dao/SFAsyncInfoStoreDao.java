/*
 * Declares the storage contract for SFAsyncInfo records on top of the generic BaseDao. Most
 * lookups filter by employee number, an int type and a long expiry cutoff.
 */
package com.elmelix.basestore.sfsyncinfo.dao;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SFAsyncInfo;

import java.util.List;

public interface SFAsyncInfoStoreDao extends BaseDao<SFAsyncInfo> {

    int deleteOverdueData(String empNum, long expiredTime);

    int deleteSyncInfo(String empNum, String syncTime);

    List<SFAsyncInfo> getAllSFSyncInfo();

    List<SFAsyncInfo> getUserSyncInfoLimit(String empNum, int type, long expiredTime);

    List<SFAsyncInfo> getPicAsyncInfos(String empNum, int type, long expiredTime);

    List<SFAsyncInfo> getBizAsyncInfos(String empNum, int type, long expiredTime);

    int updateCraeteTime(String msgId, long createTime);

    long updateOrInsert(SFAsyncInfo info);

    /**
     * The three offline queries take the same message id, message-type list and expiry cutoff.
     * They differ only in returning ids, whole records or an Integer count, so a filter change
     * should be mirrored across all three.
     */
    List<String> getOfflineOverdue1HourMsgIds(String messageId, List<String> msgType, long expiredTime);

    /**
     * 查询下线期间且超过1小时的离线消息
     */
    List<SFAsyncInfo> getOfflineOverdue1HourDatas(String messageId, List<String> msgType, long expiredTime);

    /**
     * 查询下线期间且超过1小时的离线消息数量
     */
    Integer getOfflineOverdue1HourCount(String messageId, List<String> msgType, long expiredTime);
}
