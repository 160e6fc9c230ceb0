/*
 * Keeps the local announcement table in step with pushed and pulled announcements and answers the
 * unread query, all through the Room DAO and keyed by username. Both merge methods match incoming
 * beans to stored rows by msgId: an unknown id is inserted, a known id with a different msgTime is
 * updated, and a known id with an equal msgTime is left alone. Merges always stamp the logged-in
 * user's username on the beans, while the query methods take the username from the caller.
 */
package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementRepo {

    public static boolean checkNewUnReadAnnoucement(String username) {
        List<AnnounceDetailBean> list = getAnnouceDao().queryAnnouncementList(username);
        if (list.isEmpty()) {
            return false;
        }

        // Only the first row the DAO returns is checked, so the answer depends on the DAO query's
        // ordering; readSign 0 means unread.
        AnnounceDetailBean announceDetailBean = list.get(0);

        return announceDetailBean.getReadSign() == 0;
    }

    public static AnnounceDetailBean getNewUnReadAnnoucement(String username) {
        // get(0) throws IndexOutOfBoundsException when the user has no stored announcements, so
        // callers need checkNewUnReadAnnoucement to return true first.
        return getAnnouceDao().queryAnnouncementList(username).get(0);
    }

    public static void setReadStatusAnnoucement(AnnounceDetailBean bean) {
        // The caller's bean is changed in place before the row is written, so it reflects the read
        // state afterwards.
        bean.setReadSign(1);
        getAnnouceDao().updateItem(bean);
    }

    /**
     * 更新公告
     */
    public static void mergeAnnoucementList(List<AnnounceDetailBean> alist) {
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        List<AnnounceDetailBean> dblist = getAnnouceDao().queryAnnouncementList(userName);
        List<AnnounceDetailBean> newlist = new ArrayList<>();
        List<AnnounceDetailBean> updatelist = new ArrayList<>();
        for (AnnounceDetailBean abean : alist) {
            int sign = 0;
            AnnounceDetailBean bean = abean;
            // Nested scan of every stored row per incoming bean; e.g. stored A at time 100:
            // incoming A at 100 is skipped, A at 200 is updated, B is inserted.
            for (AnnounceDetailBean dbean : dblist) {
                if (dbean.msgId.equals(abean.msgId)) {
                    sign = 2; // 数据已经存在
                    if (dbean.msgTime != abean.msgTime) {
                        sign = 1; // 需要更新数据
                    }
                    break;
                }
            }
            // bean refers to the same object as abean, so the username reaches both the insert and
            // update lists; skipped beans are stamped as well but never written.
            bean.username = userName;
            if (sign == 0) {
                newlist.add(abean);
            } else if (sign == 1) {
                updatelist.add(bean);
            }
        }
        // Empty lists skip the DAO calls, so an all-unchanged batch writes nothing.
        if (!newlist.isEmpty()) {
            getAnnouceDao().insertItems(newlist);
        }
        if (!updatelist.isEmpty()) {
            getAnnouceDao().updateItems(updatelist);
        }
    }

    public static AnnounceDetailBean analysisAnnoucement(String content) {
        AnnounceDetailBean bean = null;
        try {
            // Returns null when parsing throws; the stack trace is printed and nothing is stored.
            bean = GsonUtils.json2Bean(content, AnnounceDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static  void mergeAnnoucement(String pushMessageType, String content) {
        AnnounceDetailBean bean = null;
        try {
            bean = GsonUtils.json2Bean(content, AnnounceDetailBean.class);
            // If json2Bean returns null this line throws, the catch prints it, and the finally
            // below returns before any database access.
            bean.pushMessageType = pushMessageType;
            // Every pushed announcement is stored or updated as unread, even if the same msgId was
            // read before and only its msgTime changed.
            bean.setReadSign(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 解析失败时直接结束
            if (bean == null) {
                // This return in finally ends the method whenever parsing left bean null.
                return;
            }
        }
        String userName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        List<AnnounceDetailBean> dblist = getAnnouceDao().queryAnnouncementList(userName);
        int sign = 0;
        for (AnnounceDetailBean dbean : dblist) {
            if (dbean.msgId.equals(bean.msgId)) {
                sign = 2; // 数据已经存在
                if (dbean.msgTime != bean.msgTime) {
                    sign = 1; // 需要更新数据
                }
                break;
            }
        }
        bean.username = userName;
        if (sign == 0) {
            getAnnouceDao().insertItem(bean);
        } else if (sign == 1) {
            getAnnouceDao().updateItem(bean);
        }
    }

    private static AnnouceDao getAnnouceDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao();
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }
}
