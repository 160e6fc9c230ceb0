/*
 * Keeps the set of banners whose publish window covers the current time and hands it to a single
 * registered callback. A list passed to handleRequest is processed on a private handler thread.
 * That pass first empties the shown map and cancels the pending timers, then either shows each
 * bean now, schedules it to appear at its start time, or schedules its removal at its end time.
 * Changes made during a pass or by a firing timer are published through updateBanner, which saves
 * the shown list to shared preferences and posts it to the main thread. Registering a callback
 * first replays that saved list, so a listener gets the last known banners before new data is
 * handled.
 */
package com.elmelix.unite.updatemodule.banner;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryArrayMap;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerPushManager {

    private static final String TAG = BannerPushManager.class.getSimpleName();
    private TaskTimeOutTimerHandler mTaskTimeOutTimerHandler;
    /**
     * Banners currently inside their publish window, keyed by bean id; written on the handler
     * thread and read again on the main thread when a callback runs.
     */
    private BaseObjectForMemoryArrayMap<Long, BannerRequestBean> currentShowBanenrPageMap = new BaseObjectForMemoryArrayMap<>();
    /**
     * Main-thread handler used only to deliver lists to the callback.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private static final String BANNER_DATA_CACHE_KEY = "banner_data_cache_key";

    private BannerPushManager() {
        // A daemon HandlerThread runs every list pass and every start or remove timer, so they
        // execute one at a time in posting order rather than on the caller's thread.
        HandlerThread thread = new HandlerThread("BannerPushManager-Handler-Thread");
        thread.setDaemon(true);
        thread.start();
        mTaskTimeOutTimerHandler = new TaskTimeOutTimerHandler(thread.getLooper());
    }

    private static volatile BannerPushManager instance;

    /**
     * Double-checked locking; the volatile field makes a thread that sees a non-null instance also
     * see its fully built handler.
     */
    public static BannerPushManager getInstance() {
        if (instance == null) {
            synchronized (BannerPushManager.class) {
                if (instance == null) {
                    instance = new BannerPushManager();
                }
            }
        }
        return instance;
    }

    public synchronized LiveData<Map<Long, BannerRequestBean>> getStoreLiveData() {
        return currentShowBanenrPageMap.getStoreLiveData();
    }

    /**
     * Returns the shown banners as the map's value list, read on the caller's thread.
     */
    public synchronized List<BannerRequestBean> getBannerList() {
        return currentShowBanenrPageMap.getValueList();
    }

    /**
     * The content argument is not read; each push starts a new banner image load with the current
     * token.
     */
    public void handlePushEvent(String content) {
        ThirdAppInfoUpdate mThirdAppInfoUpdate = new ThirdAppInfoUpdate();
        mThirdAppInfoUpdate.startLoadBannerImgs(SkyerService.getSkyerToken());
    }

    /**
     * Cancels and forgets both scheduled timers for one bean, found by its id followed by "start"
     * and "remove".
     */
    private void modifyTaskRunnable(BannerRequestBean bannerRequestBean) {
        Runnable runnable_start = removeRunnable(bannerRequestBean, "start");
        if (runnable_start != null) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable_start);
        }
        Runnable runnable_remove = removeRunnable(bannerRequestBean, "remove");
        if (runnable_remove != null) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable_remove);
        }
    }


    /**
     * Only the hand-off is synchronized; the list is processed later on the handler thread, so
     * successive calls are applied in order and the final state reflects the last list.
     */
    public synchronized void handleRequest(List<BannerRequestBean> bannerRequestBeans) {
        mTaskTimeOutTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                analysisBannerList(bannerRequestBeans);
            }
        });
    }

    /**
     * Copies the map values into a new list so the receiver holds a list separate from later map
     * changes.
     */
    private List<BannerRequestBean> transformArrayList(Map<Long, BannerRequestBean> currentShowBanenrPageMap) {
        List<BannerRequestBean> bannerRequestBeans = new ArrayList<>();
        for (Map.Entry<Long, BannerRequestBean> entry : currentShowBanenrPageMap.entrySet()) {
            bannerRequestBeans.add(entry.getValue());
        }
        return bannerRequestBeans;
    }

    /**
     * Starts from an empty map and no pending timers, so each call replaces the previous list
     * entirely instead of merging with it.
     */
    private void analysisBannerList(List<BannerRequestBean> bannerRequestBeans) {
        currentShowBanenrPageMap.clear();
        // Cancel pending start/remove timers of the previous list
        for (Runnable pending : runnableQueue.values()) {
            mTaskTimeOutTimerHandler.removeCallbacks(pending);
        }
        runnableQueue.clear();
        mTaskTimeOutTimerHandler.removeCallbacksAndMessages(this);
        // A null or empty list is still published, which saves an empty string to the cache and
        // sends an empty list to the callback.
        if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
            currentShowBanenrPageMap.clear();
            updateBanner();
            return;
        }
        // One timestamp is taken for the whole pass so every bean is classified against the same
        // instant.
        long currentTimes = System.currentTimeMillis();
        UpdateModuleLogUtils.d(TAG + "%s", "开始处理banner数据");
        for (BannerRequestBean bannerRequestBean : bannerRequestBeans) {
            effectivePut(currentTimes, bannerRequestBean);
        }
        updateBanner();
    }

    /**
     * Classifies a bean by its window against currentTimes. With currentTimes 1000: start 5000,
     * end 9000 schedules a show after 4000 ms and a removal after 8000 ms; start 500, end 3000
     * shows it now and removes it after 2000 ms; start 200, end 800 posts a removal with no delay.
     * A bean whose start equals currentTimes, or whose start is earlier and end equals it, matches
     * no branch.
     */
    private void effectivePut(long currentTimes, BannerRequestBean bannerRequestBean) {
        // 未到发布时间
        if (bannerRequestBean.getStartTime() > currentTimes) {
            long delayStartTime = bannerRequestBean.getStartTime() - currentTimes;
            UpdateModuleLogUtils.d(TAG + "发布时间前任务 定时启动时间：%s 定时启动ID：%s  ", "" + delayStartTime, bannerRequestBean.getId());
            delayStartBanner(bannerRequestBean, delayStartTime);
            long delayRemoveTime = bannerRequestBean.getEndTime() - currentTimes;
            UpdateModuleLogUtils.d(TAG + "发布时间前任务 定时移除时间：%s 定时下线ID：%s  ", "" + delayRemoveTime, bannerRequestBean.getId());
            delayRemoveBanner(bannerRequestBean, delayRemoveTime);
        }
        //在发布时间中
        else if (bannerRequestBean.getStartTime() < currentTimes && currentTimes < bannerRequestBean.getEndTime()) {
            UpdateModuleLogUtils.d(TAG + "%s ", "发布时间中任务 banner ID " + bannerRequestBean.getId() + " currentTimeMillis:" + currentTimes
                    + " start time : " + bannerRequestBean.getStartTime() + " end time :" + bannerRequestBean.getEndTime());
            currentShowBanenrPageMap.put(bannerRequestBean.getId(), bannerRequestBean);
            long delayRemoveTime = bannerRequestBean.getEndTime() - currentTimes;
            UpdateModuleLogUtils.d(TAG + "发布时间中任务 定时移除时间：%s 定时下线ID：%s  ", "" + delayRemoveTime, bannerRequestBean.getId());
            delayRemoveBanner(bannerRequestBean, delayRemoveTime);
        }
        //销毁   发布时间已过
        else if (bannerRequestBean.getEndTime() < currentTimes) {
            UpdateModuleLogUtils.d(TAG + "发布时间后任务 立即移除 ID：%s  ", bannerRequestBean.getId());
            delayRemoveBanner(bannerRequestBean, 0);
            updateBanner();
        }
    }

    /**
     * Pending timers keyed by bean id followed by "start" or "remove", e.g. id 42 gives "42start"
     * and "42remove", so each bean has at most one timer of each kind here.
     */
    private Map<String, Runnable> runnableQueue = new HashMap<>();

    private void delayStartBanner(final BannerRequestBean bannerRequestBean, final long delayStartTime) {
        // Any earlier start timer for the same id is cancelled before the new one is posted after
        // delayStartTime milliseconds.
        Runnable runnable_start = removeRunnable(bannerRequestBean, "start");

        if (runnable_start != null) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable_start);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                UpdateModuleLogUtils.d(TAG + "%s", "添加到定时添加时间" + delayStartTime + " ID " + bannerRequestBean.getId());
                // When it fires, the timer shows the bean, drops its own queue entry and publishes
                // the larger list.
                currentShowBanenrPageMap.put(bannerRequestBean.getId(), bannerRequestBean);
                removeRunnable(bannerRequestBean, "start");
                updateBanner();
            }
        };

        runnableQueue.put(bannerRequestBean.getId() + "start", runnable);
        mTaskTimeOutTimerHandler.postDelayed(runnable, delayStartTime);
    }

    private void delayRemoveBanner(final BannerRequestBean bannerRequestBean, final long delayRemoveTime) {
        Runnable runnable_remove = removeRunnable(bannerRequestBean, "remove");
        if (runnable_remove != null) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable_remove);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                UpdateModuleLogUtils.d(TAG + "%s", "添加到定时移除时间" + delayRemoveTime + " ID " + bannerRequestBean.getId());
                // When the id is not shown, the whole body is skipped, including the queue cleanup
                // and the publish.
                if (currentShowBanenrPageMap.containsKey(bannerRequestBean.getId())) {
                    currentShowBanenrPageMap.remove(bannerRequestBean.getId());
                    removeRunnable(bannerRequestBean, "remove");
                    updateBanner();
                }
            }
        };
        runnableQueue.put(bannerRequestBean.getId() + "remove", runnable);
        mTaskTimeOutTimerHandler.postDelayed(runnable, delayRemoveTime);
    }

    /**
     * Detaches the timer stored under id plus modify_type and returns it, or null if none is
     * stored; callers must still cancel it on the handler.
     */
    private Runnable removeRunnable(BannerRequestBean bannerRequestBean, String modify_type) {
        if (runnableQueue.containsKey(bannerRequestBean.getId() + modify_type)) {
            return runnableQueue.remove(bannerRequestBean.getId() + modify_type);
        }
        return null;
    }

    /**
     * Handler bound to the worker looper; it only runs posted runnables, as handleMessage adds
     * nothing.
     */
    class TaskTimeOutTimerHandler extends Handler {
        public TaskTimeOutTimerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Single listener; while null, updates are only cached, not delivered.
     */
    public BannerDataUpdateCallback mBannerDataUpdateCallback;

    private void updateBanner() {
        // Saves the shown list before checking for a listener, so the cache stays current even
        // when no callback is set.
        cacheBannerRequestBeanList(transformArrayList(currentShowBanenrPageMap));
        if (mBannerDataUpdateCallback == null) {
            return;
        }
        UpdateModuleLogUtils.d(TAG + "%s", "显示的banner数量 : " + currentShowBanenrPageMap.size());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is rebuilt when the main thread runs this. The callback is checked
                // again because destory may have cleared it in between.
                if (mBannerDataUpdateCallback != null) {
                    mBannerDataUpdateCallback.onBannerPagesUpdateList(transformArrayList(currentShowBanenrPageMap));
                }
            }
        });
    }

    private void cacheBannerRequestBeanList(List<BannerRequestBean> bannerRequestBeans) {
        // A null or empty list is stored as an empty string, which loadCacheBannerRequestBeanList
        // treats as nothing to replay.
        if (bannerRequestBeans == null || bannerRequestBeans.isEmpty()) {
            SharePreferencesUtil.putString(AppContext.getAppContext(), BANNER_DATA_CACHE_KEY, "");
        } else {
            String bannerDataList = GsonUtils.array2Json(bannerRequestBeans);
            SharePreferencesUtil.putString(AppContext.getAppContext(), BANNER_DATA_CACHE_KEY, bannerDataList);
        }
    }

    private void loadCacheBannerRequestBeanList() {
        // Reads the preference on the handler thread, after any list pass already queued there,
        // and delivers the parsed list on the main thread only when the stored string is not
        // empty.
        mTaskTimeOutTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                final String cacheBannerList = SharePreferencesUtil.getString(AppContext.getAppContext(), BANNER_DATA_CACHE_KEY);

                if (!StringUtil.isEmpty(cacheBannerList)) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBannerDataUpdateCallback != null) {
                                mBannerDataUpdateCallback.onBannerPagesUpdateList(GsonUtils.json2Array(cacheBannerList, BannerRequestBean.class));
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Drops the listener, cancels pending timers and empties the shown map without publishing. The
     * saved preference and the worker thread are left in place, so a later
     * setBannerDataUpdateCallback replays the last saved list.
     */
    public synchronized void destory() {
        mBannerDataUpdateCallback = null;
        mTaskTimeOutTimerHandler.removeCallbacksAndMessages(this);
        // Cancel pending start/remove timers
        for (Runnable pending : runnableQueue.values()) {
            mTaskTimeOutTimerHandler.removeCallbacks(pending);
        }
        runnableQueue.clear();
        currentShowBanenrPageMap.clear();
    }


    /**
     * Setting a listener immediately replays the saved list to it, before any new list is handled.
     */
    public void setBannerDataUpdateCallback(BannerDataUpdateCallback updateCallback) {
        mBannerDataUpdateCallback = updateCallback;
        loadCacheBannerRequestBeanList();
    }

    public interface BannerDataUpdateCallback {
        void onBannerPagesUpdateList(List<BannerRequestBean> bannerRequestBeans);
    }
}
