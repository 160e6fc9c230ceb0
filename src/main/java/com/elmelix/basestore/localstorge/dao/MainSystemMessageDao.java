/*
 * Room DAO over main_system_msg in which every query filters by empNum. The selects return only
 * status 0 rows, highest message_id_long first. updatePDMessageReadStatus moves a row to status 1,
 * after which deleteTimeoutMessage can remove it.
 */
package com.elmelix.basestore.localstorge.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;

import java.util.List;

@Dao
public interface MainSystemMessageDao extends BaseDao<MainSystemMessageBean> {
    @Query("select * from main_system_msg  where empNum = :empNum  and status = 0 ORDER BY message_id_long DESC")
    public LiveData<List<MainSystemMessageBean>> queryPDMessageBeans(String empNum);

    @Query("select * from main_system_msg  where empNum = :empNum  and status = 0 ORDER BY message_id_long DESC")
    public List<MainSystemMessageBean> refreshPDMessageBeans(String empNum);

    @Query("update main_system_msg set extras = :extras where msgId = :msgId and empNum = :empNum ")
    public long updateMessageExtras(String msgId,String empNum,String extras);

    @Query("update main_system_msg set status = 1 where msgId = :msgId and empNum = :empNum")
    public long updatePDMessageReadStatus(String msgId,String empNum);

    /**
     * Removes only status 1 rows of one type whose message_id_long is at or below the given bound.
     */
    @Query("delete from main_system_msg where status = 1 and empNum = :empNum and pushMessageType = :pushMessageType and message_id_long <=:message_id_long ")
    public int deleteTimeoutMessage(String empNum,String pushMessageType,String message_id_long);

    @Query("delete from main_system_msg where empNum = :empNum and pushMessageType = :pushMessageType ")
    public int deleteMessageByEmpNumAndPushSystemMessageType(String empNum,String pushMessageType);

    /**
     * Returns the single status 0 row of this type with the highest message_id_long, or null when
     * none exists.
     */
    @Query("select * from main_system_msg  where empNum = :empNum and pushMessageType = :pushMessageType  and status = 0 ORDER BY message_id_long DESC limit 1")
    public MainSystemMessageBean queryPDMessageBeansByMsgType(String empNum,String pushMessageType);

    @Query("delete from main_system_msg where empNum = :empNum and msgId = :msgId ")
    public int deleteMsgByMsgId(String msgId,String empNum);

    /**
     * Runs the insert and the fallback update in one transaction. A negative result from
     * insertItem is treated as "row already present", so only its extras are rewritten. The method
     * then returns the count of updated rows, such as 1, instead of a row id.
     */
    @Transaction
    default long updateOrInsert(MainSystemMessageBean msg){
        long result = insertItem(msg);
        if(result<0){
            //更新消息的extras
            result = updateMessageExtras(msg.getMessageId(),msg.getEmpNum(),msg.getExtras());
        }

        return result;
    }
}
