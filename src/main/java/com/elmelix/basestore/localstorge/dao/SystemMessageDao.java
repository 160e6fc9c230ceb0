/*
 * Declares the data access contract for SystemMessageBean rows on top of BaseDao's generic
 * operations. Calls are scoped by a user id or username and usually by a set of app ids, passed
 * either as a String array or as a List depending on the method. Results arrive synchronously, as
 * LiveData to observe, or as RxJava Single values that deliver one result or an error to the
 * subscriber.
 */
package com.elmelix.basestore.localstorge.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.SystemMessageBean;

import io.reactivex.Single;

import java.util.List;

public interface SystemMessageDao extends BaseDao<SystemMessageBean> {

    List<SystemMessageBean> loadRecentAppMsgs3(String userId, String[] appIds);

    List<SystemMessageBean> loadThirdAppMsgs(String userId, String[] appIds);

    LiveData<List<SystemMessageBean>> loadThirdAppMsgsLiveData(String userId, String[] appIds);

    Single<SystemMessageBean> queryFirstMessageBean(String userId, List<String> apps);

    Single<List<SystemMessageBean>> queryMessageByMessageId(String username, String messageId);

    LiveData<List<SystemMessageBean>> queryMsgsWithFilterAndIn(String username, List<String> appIds);

    Single<List<SystemMessageBean>> queryMsgsWithFilterAndNotIn(String username, List<String> appIds);

    Single<SystemMessageBean> querySysMsgByUsernameAndId(String username, String msgId);

    int updateSysMsgByUsername(String username, List<String> appIds);

    int updateChatAppMsgByUsernameAndId(String username, List<String> appIds, long msgId, int status);

    int updateAppMsgByUsernameAndId(String username, String msgId);

    LiveData<Long> queryUnReadSysMsgCount(String username, List<String> appIds);

    LiveData<Long> queryUnReadAppMsgCount(String username, List<String> appIds);

    int deleteMsgByUsernameAndMsgId(String username, String appMsgId);

    /**
     * Message ids are typed per method: this lookup takes a long, while getSystemMessageByMsgId
     * and updateAppMsgByUsernameAndId take a String.
     */
    SystemMessageBean getChatSystemMessageByMsgId(String username, List<String> appIds, long appMsgId);

    SystemMessageBean getSystemMessageByMsgId(String username, List<String> appIds, String appMsgId);

    LiveData<Long> queryUnReadPlatformMessagesCount(String userId, String[] appIds);

    int updateReadStatus(String userId, long time);

    List<SystemMessageBean> queryUserNews(String userId, List<String> appIds);

    /**
     * Overload of updateReadStatus: the other form filters by a time value, this one by a list of
     * app ids.
     */
    int updateReadStatus(String username, List<String> appIds);

    int updateUserNewStatus(String username, String msgId, List<String> readStatusId);

    Single<List<SystemMessageBean>> querySysMsgsByUsername(String username, String[] msgId);

    /**
     * Takes whole SystemMessageBean rows to remove and returns an int.
     */
    int delete(List<SystemMessageBean> appIds);
}
