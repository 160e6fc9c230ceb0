package com.elmelix.unite.digitalplatform.module.message.biz;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class AnnountBiz {

    public static Observable<LiveData<Long>> queryUnReadAnnountCount(){
        return  Observable.create(new ObservableOnSubscribe<LiveData<Long>>() {
            @Override
            public void subscribe(ObservableEmitter<LiveData<Long>> emitter) {
                emitter.onNext(getAnnouceDao().queryUnReadAnnountCount(getUsername(), getExpiredTime()));
            }
        }).compose(SchedulerHelper.applyObservableScheduler());
    }

    public static AnnounceDetailBean getAnnountDetailBean(String messageId){
        return getAnnouceDao().queryAnnountByMsgId(getUsername(), messageId);
    }

    public static LiveData<List<AnnounceDetailBean>> queryAnnountsForPageLiveData(int limit, int offset) {
        return getAnnouceDao().queryAnnountsForPageLiveData(getUsername(), limit, offset, getExpiredTime());
    }

    public static List<AnnounceDetailBean> queryAnnouncementsGTime(int limit, long sortTime) {
        return getAnnouceDao().queryAnnouncementsGTime(getUsername(), limit, sortTime, getExpiredTime());
    }

    public static List<AnnounceDetailBean> queryAnnouncementsLTime(int limit, long sortTime) {
        return getAnnouceDao().queryAnnouncementsLTime(getUsername(), limit, sortTime, getExpiredTime());
    }

    public static int deleteAnnountByMsgId(String messageId) {
        return getAnnouceDao().deleteAnnountByMsgId(messageId, getUsername());
    }

    /**
     * 获取过期时间（30天前）
     * @return long
     */
    public static long getExpiredTime(){
        return System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
    }

    private static AnnouceDao getAnnouceDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao();
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

}
