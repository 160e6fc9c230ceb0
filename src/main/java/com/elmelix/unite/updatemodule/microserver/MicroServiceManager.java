/*
 * Keeps one process-wide in-memory map of MicroServiceBean objects keyed by appId, filled from two
 * sources: server lists fetched through MicroServiceUpdate, which reach the listener as channel 0,
 * and lists passed to mergeMicroService with a caller-chosen channel. Both write paths hold
 * mCacheLock and go through setMicroServiceData, where an incoming bean replaces a stored one only
 * when the stored bean's channel is not higher. Readers and clearCache do not take the lock.
 * Observers can watch the map through the store's LiveData.
 */
package com.elmelix.unite.updatemodule.microserver;

import androidx.lifecycle.LiveData;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.listener.IMicroServiceUpdateListener;
import com.elmelix.unite.updatemodule.microserver.update.MicroServiceUpdate;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能简述 微服务管理类，主要完成微服务缓存的维护功能
 */
public class MicroServiceManager {

    /**
     * 微服务的更新实现类
     */
    private MicroServiceUpdate updater = null;
    /**
     * Created in the constructor before init, so the listener built there can never see a null
     * store.
     */
    private BaseObjectForMemoryMap<String, MicroServiceBean> microServiceStore;
    /**
     * Guards both merge paths, so a server update and a manual merge never interleave their put
     * calls.
     */
    private final Object mCacheLock = new Object();

    /**
     * The holder class is only loaded on first call, which creates the single instance then.
     */
    public static MicroServiceManager getInstance() {
        return MicroServiceManager.SingletonHolder.INSTANCE;
    }

    private MicroServiceManager() {
        microServiceStore = new BaseObjectForMemoryMap<>();
        // The updater is created once here, so every later call to update reuses the same
        // listener.
        init();
    }

    private void init() {
        updater = new MicroServiceUpdate(new IMicroServiceUpdateListener() {
            @Override
            public void updateMicroServiceBean(List<MicroServiceBean> microServiceBeanList) {
                /**
                 * 根据渠道确定是否覆盖，覆盖原理是直接替换掉map中的key
                 */
                synchronized (mCacheLock) {
                    //从后台拿到的数据，渠道为0
                    setMicroServiceData(microServiceBeanList, 0);
                    // Wakes any thread waiting on mCacheLock once the new data is in the map.
                    mCacheLock.notifyAll();
                }
            }
        });
    }

    /**
     * 缓存合并
     *
     * @param microServiceBeanList 数据列表
     * @param channel              数据来源渠道
     * @param increase             是否通知H5刷新
     */
    public void mergeMicroService(List<MicroServiceBean> microServiceBeanList, int channel, boolean increase) {
        // Writing and posting the refresh signal happen under one lock, so the signal is posted
        // only after the merge is done.
        synchronized (mCacheLock) {
            setMicroServiceData(microServiceBeanList, channel);
            if (increase) {
                // Posted only when increase is true; a merge with increase false changes the map
                // silently.
                AppUpdater.getStoreLiveData().postValue("h5 update");
            }
            mCacheLock.notifyAll();
        }
    }

    /**
     * 保存微服务数据，已有的数据只在其渠道不高于新渠道时被替换
     *
     * @param microServiceBeanList 数据列表
     * @param channel              数据来源渠道
     */
    private void setMicroServiceData(List<MicroServiceBean> microServiceBeanList, int channel) {
        // A null list is ignored and leaves the cache unchanged.
        if (microServiceBeanList != null) {
            for (MicroServiceBean bean : microServiceBeanList) {
                if (microServiceStore.containsKey(bean.getAppId())) {
                    MicroServiceBean sBean = microServiceStore.get(bean.getAppId());
                    int sBeanChannel = sBean.getChannel();
                    // The comparison uses the channel stored on the old bean, not the channel
                    // argument. For example, a stored bean with channel 2 stays when server data
                    // arrives as channel 0 (2 <= 0 is false). A stored bean with channel 0 is
                    // replaced by a merge with channel 1.
                    if (sBeanChannel <= channel) {
                        microServiceStore.put(bean.getAppId(), bean);
                    }
                } else {
                    // New appIds are always added, whatever the channel.
                    microServiceStore.put(bean.getAppId(), bean);
                }
            }
        }
    }

    /**
     * Only starts the request; the cache changes later, when the listener receives the server
     * list.
     */
    public void update(String token) {
        updater.checkAllMircoService(token);
    }

    /**
     * 获取微服务列表
     *
     * @return 微服务列表
     */
    public List<MicroServiceBean> getMicroServiceList() {
        // Builds a new list on every call, so the caller can change it without touching the cache.
        List<MicroServiceBean> mList = new ArrayList<>();
        Iterator<Map.Entry<String, MicroServiceBean>> iterator = microServiceStore.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MicroServiceBean> entry = iterator.next();
            MicroServiceBean bean = entry.getValue();
            mList.add(bean);
        }
        return mList;
    }

    /**
     * Gets micro service bean for name.
     *
     * @param name 微服务appId
     * @return MicroServiceBean 包含appid
     */
    public MicroServiceBean getMicroServiceForName(String name) {
        MicroServiceBean microServiceBean = null;
        // An empty name returns null without touching the store.
        if (StringUtils.isEmpty(name)) {
            return microServiceBean;
        }
        // Any exception from the store lookup is printed and the method falls back to null.
        try {
            microServiceBean = microServiceStore.get(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return microServiceBean;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Clears without mCacheLock, so it can run while a merge is in progress.
        try {
            microServiceStore.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 静态内部类单例模式
     */
    private static class SingletonHolder {
        private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    }

    /**
     * Hands out the store's own LiveData, so observers see every change made through the map.
     */
    public LiveData<Map<String, MicroServiceBean>> getStoreLiveData() {
        return microServiceStore.getStoreLiveData();
    }
}
