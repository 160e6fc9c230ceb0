package com.elmelix.unite.digitalplatform.module.message.biz;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.sfchat.manager.SfChatManager;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class PlatformMessageBiz {

    public static Observable<LiveData<Long>> getUnReadAppMessageCount() {
        return queryUnReadPlatformMessageCount(new String[]{
                "3000",
                "3001",
                "1001",
                SfChatManager.CHAT_APP_MESSAGE});
    }

    public static Observable<LiveData<Long>> getUnReadUserNewsCount() {
        return queryUnReadPlatformMessageCount(new String[]{
                "3003"});
    }

    /**
     * 获取所有App消息，最近3条
     */
    public static List<SystemMessageBean> loadRecentAppMsgs3() {
        return getSystemMessageDao().loadRecentAppMsgs3(
                UserInfoUtils.getUsername(),
                new String[]{"3000", "3001"});
    }

    private static Observable<LiveData<Long>> queryUnReadPlatformMessageCount(String[] messageType) {
        return Observable.create(new ObservableOnSubscribe<LiveData<Long>>() {
            @Override
            public void subscribe(ObservableEmitter<LiveData<Long>> emitter) throws Exception {
                emitter.onNext(getSystemMessageDao().queryUnReadPlatformMessagesCount(getUsername(), messageType));
            }
        }).compose(SchedulerHelper.applyObservableScheduler());
    }

    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

}
