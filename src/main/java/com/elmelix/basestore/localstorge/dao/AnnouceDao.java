/*
 * Declares announcement queries and updates on top of BaseDao, most of them scoped by an employee
 * number. They cover time-bounded and paged lists, single lookups by message id, and LiveData
 * forms that deliver unread items or an unread count as the data changes.
 */
package com.elmelix.basestore.localstorge.dao;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;

import java.util.List;

public interface AnnouceDao extends BaseDao<AnnounceDetailBean> {
    List<AnnounceDetailBean> queryAnnouncementsGTime(String empNum, int appMessageType, long startTime, long endTime);
    List<AnnounceDetailBean> queryAnnouncementsLTime(String empNum, int messageTypes, long startTime, long endTime);
    List<AnnounceDetailBean> queryAnnouncementList(String empNum);
    List<AnnounceDetailBean> queryAnnouncementListForPage(String empNum, int pageIndex, int pageSize);
    List<AnnounceDetailBean> queryNewUnReadAnnouncementList(String empNum);
    LiveData<List<AnnounceDetailBean>> queryUnReadUrgentAnnount(String empNum, long type);

    AnnounceDetailBean queryAnnouncement(String empNum);
    /**
     * Two overloads: this one finds by message id alone, and the next one also narrows the lookup
     * by employee number.
     */
    AnnounceDetailBean queryAnnountByMsgId(String msgId);

    AnnounceDetailBean queryAnnountByMsgId(String empNum,String msgId);

    LiveData<Long> queryUnReadAnnountCount(String empNum,long type);


    /**
     * start, end and type pick the page and the kind; these parameters differ from the pageIndex
     * and pageSize of queryAnnouncementListForPage.
     */
    LiveData<List<AnnounceDetailBean>> queryAnnountsForPageLiveData(String empNum, int start, int end,long type);

    int updateAppMsgByUsernameAndId(String usernameAndId, String type);


    int deleteAnnountByMsgId(String empNum,String msgId);

    int updateUrgentAnnountStatusByMsgId(long status,String msgId);

}
