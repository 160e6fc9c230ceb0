/*
 * Reconciles the ads sent by the server with those stored locally, then picks the next ad to play.
 * When the request succeeded, the server list wins. A server ad whose title matches a stored one
 * inherits its counters. Each server ad is saved, and its resource is checked or downloaded on a
 * five-thread pool. Stored ads the server omitted lose their file and record. When the request
 * failed, stored ads are kept except those no longer effective, which are purged. mTotalCount
 * tracks unfinished tasks; each task ends in stopService, directly or from a download callback,
 * and the pool shuts down at zero.
 */
package com.elmelix.unite.updatemodule.advert.service;

import com.qihoo360.replugin.utils.FileUtils;
import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.advert.strategy.AdvertPlayStrategy;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdvertisementUpdateService  {
    /**
     * Reset to the map size in preloadAdvertFile before any task is submitted; changed only under
     * mLock.
     */
    private int mTotalCount = 1; //下载任务总数
    /**
     * Both handleAdvert and stopService lock it, so a submission and the count check that may shut
     * the pool down never run at the same time.
     */
    private final Object mLock = new Object();
    /**
     * A new pool is created by each preloadAdvertFile call.
     */
    private ExecutorService mExecutorService;

    public void startUpdate(boolean isSuccess, String strBeans){
        UpdateModuleLogUtils.d("AdvertisementUpdateService startUpdate!");
//      从DB中获广告信息
        Map<String, AdvertisementBean> advertisementBeanMap = AdvertManager.getAllAdvertMap();
        // A ConcurrentHashMap, because removeOverdueADInfo removes entries while iterating over
        // it.
        Map<String, AdvertisementBean> advertisementBeanVaildMap =
                new ConcurrentHashMap<String, AdvertisementBean>();
        if (isSuccess){
//          接口返回结果
            if (!StringUtils.isEmpty(strBeans)){
                List<AdvertisementBean> beans = null;
                try {
                    // A parse failure is only logged and beans stays null. In that case, or when
                    // strBeans is empty, no server ad is kept and removeVaildADInfo then deletes
                    // every stored ad.
                    beans = GsonUtils.json2Array(strBeans,AdvertisementBean.class);
                }catch (Exception e){
                    UpdateModuleLogUtils.e(e);
                }
                if (beans != null){
//                广告以接口下发的资源及信息为准，非接口下发的广告信息会被删除
                    for (AdvertisementBean bean : beans){
//                        title 代表广告的唯一标识
                        String name = bean.getTitle();
                        // With duplicate titles in the server list, the later bean replaces the
                        // earlier one. It gets no copied counters, because the stored entry was
                        // already removed.
                        if (advertisementBeanMap.containsKey(name)){
//                         复制本地广告数据
                            bean.copyNativeDataFormSave(advertisementBeanMap.get(name));
                            advertisementBeanVaildMap.put(name,bean);
                            // Removing the match leaves advertisementBeanMap holding only the
                            // stored ads the server no longer sends.
                            advertisementBeanMap.remove(name);
                        }
                        // Also adds server ads with no stored match; for matched ones this repeats
                        // the put above harmlessly.
                        advertisementBeanVaildMap.put(name,bean);
                    }
                }
                preloadAdvertFile(advertisementBeanVaildMap);
            }
            // Runs whenever the request succeeded, even with an empty or unparseable response.
            removeVaildADInfo(advertisementBeanMap);
        }else {
            // Without a server answer, the stored ads are the candidates, minus the ineffective
            // ones removed next.
            advertisementBeanVaildMap.putAll(advertisementBeanMap);
            removeOverdueADInfo(advertisementBeanVaildMap);
        }

        if (!advertisementBeanVaildMap.isEmpty()){
            // Only reached with at least one candidate; with none, no play ad is set here.
            AdvertisementBean mBean = AdvertPlayStrategy.getNextPlayAdvert(advertisementBeanVaildMap);
            AdvertManager.setVaildPlayAdvert(mBean);
        }
    }

    //子线程业务处理
    private class DownLoadRunnable implements Runnable{
        private AdvertisementBean bean;
        public DownLoadRunnable(AdvertisementBean bean){
            this.bean = bean;
        }
        public void run() {
           // Only resource type 1 has a cached file; any other type reports done at once.
           if (bean.getResourceType() == 1) {
//               判断磁盘中是否有该文件
               File file = new File(AdvertManager.ADVART_CACHE_DIR + bean.getAdvertName());
               if (file.exists()){
//                    检查文件是否能正常使用
                    if (bean.isFileVaild()){
                        stopService();
                   }else {
//                    删除错误的文件,重新下载
                       deleteADFile(file);
                       downloadADFile(bean);
                   }
               }else{
                   downloadADFile(bean);
               }
           }else {
               stopService();
           }
        }
    }

    private void handleAdvert(AdvertisementBean bean){
        synchronized (mLock){
            Runnable downLoadRunnable = new DownLoadRunnable(bean);
            // The pool has five threads and an unbounded queue, so extra tasks wait instead of
            // being rejected.
            mExecutorService.execute(downLoadRunnable);
        }
    }

    private void downloadADFile(AdvertisementBean bean){
        // Saves into the cache directory under getAdvertName, the name isFileVaild later checks.
        DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(bean.getResourceUrl(),
                AdvertManager.ADVART_CACHE_DIR, bean.getAdvertName(), new NdListener() {
            @Override
            public void onSuccess(Object o) {
                UpdateModuleLogUtils.d(bean.getTitle() + " downloadADFile onSuccess!");
                // Success, cancel and error each report once, so every download counts down
                // exactly one task.
                stopService();
            }

            @Override
            public void onProgressChange(long loadLength, long length) {
            }

            @Override
            public void onCancel() {
                UpdateModuleLogUtils.d(bean.getTitle() + " downloadADFile onCancel!");
                stopService();
            }

            @Override
            public void onError(NdError ndError) {
                UpdateModuleLogUtils.d(bean.getTitle() + " downloadADFile onError!");
                stopService();
            }
        });
    }

    private void deleteADFile(File file){
//        判断磁盘中是否有该文件
        if (!file.exists()){
            return;
        }
        try {
            // A failed delete is only logged, so the caller still starts the download.
            FileUtils.forceDelete(file);
        }catch (Exception e){
            UpdateModuleLogUtils.e(e);
        }
    }

    private void stopService() {
        synchronized (mLock) {
            mTotalCount--;
            if (mTotalCount <= 0) {
                UpdateModuleLogUtils.d("thread pool shutdownNow!");
                // The count reaches zero only after every task submitted by preloadAdvertFile has
                // reported.
                mExecutorService.shutdownNow();
            }
        }
    }

    /**
     * 处理无效及过期的广告
     */
    private void removeOverdueADInfo(Map<String, AdvertisementBean> advertisementBeanMap) {
        if (advertisementBeanMap == null || advertisementBeanMap.isEmpty()){
            return;
        }
        Iterator iterator = advertisementBeanMap.entrySet().iterator();
        while (iterator.hasNext()){
                Map.Entry<String,AdvertisementBean> entry = (Map.Entry<String,AdvertisementBean>) iterator.next();
                String strKey = entry.getKey();
                AdvertisementBean bean = entry.getValue();
                // Not effective means status 0 or the current time outside its start/end window.
                // Such an ad loses its file, its map entry and its stored record.
                if(!bean.isEffective()){
//                    删除文件夹下的文件
                    File file = new File(AdvertManager.ADVART_CACHE_DIR + bean.getAdvertName());
                    deleteADFile(file);
//                     map 中移除无效数据
                    advertisementBeanMap.remove(strKey);
//                    数据库中移除无效数据
                    AdvertManager.removeAdvertData(bean);
                }
        }
    }

    /**
     * 清除接口未下发的广告数据
     */
    private void removeVaildADInfo(Map<String, AdvertisementBean> advertisementBeanMap) {
        if (advertisementBeanMap == null || advertisementBeanMap.isEmpty()){
            return;
        }
        Iterator iterator = advertisementBeanMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String,AdvertisementBean> entry = (Map.Entry<String,AdvertisementBean>) iterator.next();
            AdvertisementBean bean = entry.getValue();
//                  删除文件夹下的文件
            File file = new File(AdvertManager.ADVART_CACHE_DIR + bean.getAdvertName());
            deleteADFile(file);
//                  数据库中移除信息
            AdvertManager.removeAdvertData(bean);
        }
    }

    private void preloadAdvertFile(Map<String, AdvertisementBean> advertisementBeanVaildMap) {
        if (advertisementBeanVaildMap == null || advertisementBeanVaildMap.isEmpty()){
            return;
        }
        // Set before any task is submitted, so a fast-finishing task cannot drive the count to
        // zero while others are still being queued.
        mTotalCount = advertisementBeanVaildMap.size();
//      创建线程池，并启动线程
        mExecutorService = new ThreadPoolExecutor(5, 5,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        Iterator iterator = advertisementBeanVaildMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AdvertisementBean advertisementBean = (AdvertisementBean) entry.getValue();
//            新数据入库，并做子线程处理
            AdvertManager.updateAdvertData(advertisementBean);
            handleAdvert(advertisementBean);
        }
    }

}
