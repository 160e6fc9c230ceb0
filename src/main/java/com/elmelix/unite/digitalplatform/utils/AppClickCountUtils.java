/*
 * Keeps per-user click counts for named items in the DynamicClickDao taken from LocalStoreHelper's
 * database. setClickCount does its read-modify-write on the RxJava io scheduler, so callers return
 * at once. The query methods call the DAO directly on the caller's thread, and the LiveData
 * variant lets observers follow changes.
 */
package com.elmelix.unite.digitalplatform.utils;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.DynamicClickDao;
import com.elmelix.basestore.tables.DynamicClickBean;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppClickCountUtils {

    public static void setClickCount(String itemName, String serviceId) {
        // Observable.just(1) only carries the work onto an io thread; the emitted value is
        // ignored.
        Observable.just(1).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                DynamicClickBean dynamicClickBean = queryDynamicClickBean(empNum,itemName);
                // The first click for this user and item inserts a row with a fresh UUID and a
                // count of 1. Later clicks increment the stored count, for example from 4 to 5,
                // and keep the serviceId saved at insert time.
                if (dynamicClickBean==null){
                    DynamicClickBean newBean = new DynamicClickBean(IDUtils.getUUID(),empNum,itemName,serviceId,1);
                    updateOrInsert(newBean);
                }else{
                    int clickCount = dynamicClickBean.getCount();
                    clickCount++;
                    dynamicClickBean.setCount(clickCount);
                    updateOrInsert(dynamicClickBean);
                }
            }
        });
    }



    public static LiveData<List<DynamicClickBean>> queryMineAppsObserver(String username) {
        return getDao().queryMineAppsObserver(username);
    }

    public static List<DynamicClickBean> queryMineApps(String username) {
        return getDao().queryMineApps(username);
    }

    private static DynamicClickBean queryDynamicClickBean(String empNum, String itemName) {
        return getDao().queryDynamicClickBean(empNum,itemName);
    }

    private static void updateOrInsert(DynamicClickBean newBean) {
        getDao().updateOrInsert(newBean);
    }

    private static DynamicClickDao getDao(){
        return LocalStoreHelper.getInstance().getRoomDB().getDynamicClickDao();
    }

}
