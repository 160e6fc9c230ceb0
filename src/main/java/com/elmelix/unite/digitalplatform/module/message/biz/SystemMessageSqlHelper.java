package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;

public class SystemMessageSqlHelper {

    public static void updateSystemMessageReadStatus(SystemMessageBean messageBean) {
        messageBean.setReadStatus(1);
        getSystemMessageDao().updateReadStatus(messageBean.username, messageBean.messageId);
    }

    /*
     * 获取业务数据库Dao
     * */
    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

}
