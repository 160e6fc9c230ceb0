/*
 * Gives the full names of employees at an organisation code, used as a server-first lookup with a
 * local database fallback. queryEmployer starts the HTTP request from queryFromServer on an IO
 * thread and blocks until either callback counts down the latch. A non-empty server list is
 * written to the Room DAO and returned. Otherwise the names cached locally for that org code are
 * returned, or an empty list. queryResponse reads only the local table.
 */
package com.elmelix.assist.model;

import android.text.TextUtils;

import com.sf.asr.logger.ASRLogger;
import com.elmelix.basestore.rdms.EmpInfoStoreHelper;
import com.elmelix.basestore.tables.EmployerInfoBean;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ApiSubscribe;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 查询同网点员工Model
 */

public class EmployerQueryModel {

    /**
     * synchronized lets one caller wait for the server at a time. Don't call this on the main
     * thread: await has no timeout, so the caller blocks for as long as the request takes.
     */
    public synchronized List<String> queryEmployer(String orgCode) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        List<EmployerInfoBean> remoteUser = new ArrayList<>();
        queryFromServer(orgCode).subscribe(list -> {
            if (!CollectionUtils.isEmpty(list)) {
                remoteUser.addAll(list);
                // The list is written into the local table on the IO thread before the latch is
                // released. A later failed request can then fall back to these rows.
                saveRemoteUser(list);
            }
            countDownLatch.countDown();
        }, throwable -> {
            // An error, including the null that map returns for an empty body (RxJava 2 turns a
            // null mapped value into an error), only releases the latch. The method then falls
            // through to the local query.
            countDownLatch.countDown();
        });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!CollectionUtils.isEmpty(remoteUser)) {
            return assembleName(remoteUser);
        }
        // 服务器查询失败，就查询本地员工
        List<EmployerInfoBean> cacheUser = queryFromLocal(orgCode);
        if (!CollectionUtils.isEmpty(cacheUser)) {
            return assembleName(cacheUser);
        }
        // 本地查询也失败，返回空列表
        return Collections.emptyList();
    }

    private List<EmployerInfoBean> queryFromLocal(String orgCode) {
        return EmpInfoStoreHelper.getInstance().getRoomDB().getEmployerInfoDao().queryEmployer(orgCode);
    }

    /**
     * Looks up rows by org code and user name in the local database only. There is no server
     * request here.
     */
    public List<EmployerInfoBean> queryResponse(String orgCode,String userName){
        return EmpInfoStoreHelper.getInstance().getRoomDB().getEmployerInfoDao().queryEmployerCode(orgCode,userName);
    }

    /**
     * Keeps the source order and any duplicate names. For example, two rows with fullName "A" give
     * ["A", "A"].
     */
    private List<String> assembleName(List<EmployerInfoBean> sources) {
        if (CollectionUtils.isEmpty(sources)) {
            return Collections.emptyList();
        }
        List<String> nameList = new ArrayList<>();
        for (EmployerInfoBean source : sources) {
            nameList.add(source.fullName);
        }
        return nameList;
    }

    /**
     * Sends orgCode as a body parameter to the fixed path on the configured host. The raw string
     * response is parsed into EmployerInfoBean objects in map.
     */
    private Observable<List<EmployerInfoBean>> queryFromServer(String orgCode) {
        return ApiGenerator
                .create(UserApi.class)
                .getAvailableUser(ComRequestConfig.create()
                        .setBodyParam("orgCode", orgCode)
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setUrl("/resource/res/getAvailableUser?t=1"))
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    ASRLogger.d("查询结果：" + s);
                    if (!TextUtils.isEmpty(s)) {
                        return GsonUtils.json2Array(s, EmployerInfoBean.class);
                    } else {
                        ASRLogger.e("未查询到同网点小哥信息");
                        return null;
                    }
                });
    }

    private void saveRemoteUser(List<EmployerInfoBean> users) {
        EmpInfoStoreHelper.getInstance().getRoomDB().getEmployerInfoDao().InsertList(users);
        ASRLogger.d("员工数据入库");
    }


    public interface UserApi {
        @ApiSubscribe(runOnUiThread = false)
        Observable<String> getAvailableUser(ComRequestConfig config);
    }
}
