package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Single;

import java.util.List;

public class PlatformMessageListBiz {

    public static Single<List<SystemMessageBean>> getPlatformSysMessages(String[] messageType) {
        return getSystemMessageDao().querySysMsgsByUsername(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), messageType);
    }

    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }
}
