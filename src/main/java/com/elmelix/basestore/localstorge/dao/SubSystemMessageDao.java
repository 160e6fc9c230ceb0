/*
 * Declares the data access contract for SubSystemMessageBean rows, on top of the generic
 * operations inherited from BaseDao. Nearly every query and write is scoped by a user id, and most
 * are further narrowed by message type, message id or both, so callers must pass the owning user
 * to reach a row. Reads come in two forms: lists or single beans returned directly, and LiveData
 * holders that callers observe instead.
 */
package com.elmelix.basestore.localstorge.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SubSystemMessageBean;

import java.util.List;

public interface SubSystemMessageDao extends BaseDao<SubSystemMessageBean> {

    List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc(String userId,
                                                                String messageType);

    List<SubSystemMessageBean> queryPDMessagesByMessageTypeAsc(String userId,
                                                                String messageType);

    List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc100(String userId,
                                                                String messageType);

    List<SubSystemMessageBean> queryPDMessagesByMessageType(String userId,
                                                                           String messageType);

    LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeLiveData(String userId, String messageType);

    /**
     * Unlike its neighbouring list queries, this one takes only a user id, with no message type
     * filter.
     */
    List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc3(String userId);

    LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeDescLiveData(String userId,
                                                                                   String messageType);

    /**
     * The paired handled and unhandled lookups take a category and a row limit on top of user and
     * type; getNotCallCount shares their user and type filters but returns a single total instead
     * of rows.
     */
    List<SubSystemMessageBean> getNotCallHandleMessages(String userId, String messageType, String messageCategory, int limit);

    long getNotCallCount(String userId, String messageType);

    List<SubSystemMessageBean> getNotCallUnHandleMessages(String userId, String messageType, String messageCategory, int limit);

    LiveData<Long> queryUnReadPdMessageCount(String userId);

    LiveData<Long> queryPlatformMessagesCount(String userId, String msgType, String status);

    int deleteSubMsgList(List<SubSystemMessageBean> messageBean);

    long updateOrInsert(SubSystemMessageBean messageBean);

    int deleteTimeoutMessage(String userId, String msgType, String msgSendTime);

    long updatePDMessageReadStatus(String userId, String msgId);

    long updateFbMessageReadStatus(String userId, String msgId, int readStatus);

    int deleteSubSystemMessageBean(String userId, String msgId, String messageType);

    SubSystemMessageBean queryPDMessage(String userId, String msgId);

    long updateMessageExtras(String userId, String msgId, String extras);

    int deleteMsgByMsgId(String userId, String msgId);
}
