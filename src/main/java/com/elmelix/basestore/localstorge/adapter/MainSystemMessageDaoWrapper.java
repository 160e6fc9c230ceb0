/*
 * Groups writes to the main and sub system message tables behind static methods, each of which
 * fetches its DAO from the LocalStoreHelper singleton's database on every call instead of holding
 * a reference.
 */
package com.elmelix.basestore.localstorge.adapter;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;

public class MainSystemMessageDaoWrapper {

    public static void setPdMessage(MainSystemMessageBean pdMessageBean) {
        // Runs the delete keyed on the bean's push system message type and employee number first,
        // then updateOrInsert, so the new bean takes the place of whatever that delete removed.
        getMainSystemMessageDao().deleteMessageByEmpNumAndPushSystemMessageType(pdMessageBean.getPushSystemMessageType(), pdMessageBean.getEmpNum());
        getMainSystemMessageDao().updateOrInsert(pdMessageBean);
    }

    public static void deleteSubSystemMessageBean(SubSystemMessageBean messageBean) {
        // Passes the bean's type, employee number and task id, in that order, to the sub message
        // delete.
        getSubSystemMessageDao().deleteSubSystemMessageBean(messageBean.getPushSystemMessageType(), messageBean.getEmpNum(), messageBean.getTaskId());
    }

    private static MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private static SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }
}
